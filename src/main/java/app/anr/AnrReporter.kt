/*
 * Collects the saved ANR report files from the report directory, loads them and keeps only the
 * valid ones. It sorts them with ReportComparator and sends at most the first five as
 * "anr_reports". When the server replies with success true, every report in the sorted list is
 * cleared. Nothing is sent while AppUtils.isRestricted returns true.
 */
package app.anr

import crashshield.CrashReporter
import instrument.AnrFileFilter
import instrument.AnrReport
import instrumentutil.FileUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import platform.AppUtils
import sdk.GraphRequest

object AnrReporter {

    private val sending = AtomicBoolean(false)

    fun sendReports() {
        if (CrashReporter.isObjectCrashing(AnrReporter::class.java)) return
        try {
            if (AppUtils.isRestricted())
                return

            val reportDir = FileUtils.getReportDir()
            // A missing directory, or a listing that fails and yields null, becomes an empty
            // array, so no report is loaded.
            val reportFiles = reportDir?.listFiles(AnrFileFilter) ?: arrayOf<File>()
            val reports = ArrayList<AnrReport>(reportFiles.size)
            for (file in reportFiles) {
                reports.add(AnrReport.Loader.load(file))
            }

            val filteredReports = ArrayList<AnrReport>()
            for (report in reports) {
                if (report.isValid()) {
                    filteredReports.add(report)
                }
            }

            val sorted = filteredReports.sortedWith(ReportComparator)

            val recentReports = JSONArray()

            // Takes min(size, 5) entries. With 8 sorted reports, indices 0 to 4 are sent. With
            // none, the range 0..-1 is empty.
            for (i in 0..Math.min(sorted.size, 5) - 1) {
                recentReports.put(sorted[i])
            }

            FileUtils.sendReports("anr_reports", recentReports, GraphRequest.Callback { response ->
                try {
                    val json = response.jsonObject
                    // A transport error, a missing body or a false success flag leaves the files
                    // in place. A missing "success" key throws JSONException, which the catch
                    // below ignores.
                    if (response.error != null || json == null || !json.getBoolean("success")) {
                        return@Callback
                    }

                    for (report in sorted) {
                        report.clear()
                    }
                } catch (e: JSONException) {
                    // Ignore
                }
            })
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, AnrReporter::class.java)
        }

    }
}
