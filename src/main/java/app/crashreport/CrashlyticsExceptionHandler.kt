package app.crashreport

import dd.g_2
import hd.l_2
import hd.v_2

class CrashlyticsExceptionHandler(val crashlytics: g_2) : CrashListener {

    override fun onError(e: Exception) {

        // Queue a non-fatal report carrying the current thread and time
        val controller = crashlytics.a.g
        // The thread and time are read here on the calling thread, before the task is queued.
        val thread = Thread.currentThread()
        val currentTimeMillis = System.currentTimeMillis()
        val worker = controller.e
        val task = v_2(controller, currentTimeMillis, e, thread)
        worker.b(l_2(task))
    }
}
