/*
 * Looks through the processes that the ActivityManager reports in an error state for one that is
 * not responding under this app's uid. For each match it captures the main thread's current stack
 * as a JSON array of frame strings and saves it as an AnrReport. The last saved trace is kept in
 * lastStackTrace and shared across calls, so the same trace is not saved twice in a row.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import crashshield.CrashReporter
import instrument.AnrReport
import instrumentutil.FileUtils
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    private val myUid: Int = Process.myUid()
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastStackTrace = ""
    private val checkTask: Runnable = AnrCheckTask

    @JvmStatic
    fun checkProcesses(am: ActivityManager) {
        if (CrashReporter.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // The platform returns null when no process is in an error state, so the method ends
            // here.
            val procs = am.processesInErrorState ?: return
            for (proc in procs) {
                // Crashed processes and other apps' processes are skipped.
                if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                    proc.uid != myUid
                ) {
                    continue
                }

                val mainThread = Looper.getMainLooper().thread
                val stackTraceArray = JSONArray()
                for (frame in mainThread.stackTrace) {
                    stackTraceArray.put(frame.toString())
                }

                val stackTrace = stackTraceArray.toString()
                // Report each distinct main-thread stack trace only once
                if (stackTrace != lastStackTrace &&
                    FileUtils.isReportableThread(mainThread)
                ) {
                    lastStackTrace = stackTrace
                    // If several entries match and carry the same trace, only the first is saved,
                    // because lastStackTrace equals that trace after the first save.
                    AnrReport(proc.shortMsg, stackTrace).save()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, AnrDetector::class.java)
        }

    }
}
