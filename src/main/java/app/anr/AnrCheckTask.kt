/*
 * Runnable that fetches the ActivityManager from the application context and passes it to
 * AnrDetector.checkProcesses, doing nothing while CrashReporter flags this object as crashing.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import crashshield.CrashReporter
import sdk.AppContext

object AnrCheckTask : Runnable {
    override fun run() {
        if (CrashReporter.isObjectCrashing(this)) return
        try {
            val am = AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            AnrDetector.checkProcesses(am)
        } catch (ignored: Exception) {
            // Failed to check processes, ignore
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach this branch.
            CrashReporter.handleThrowable(e, this)
        }
    }
}
