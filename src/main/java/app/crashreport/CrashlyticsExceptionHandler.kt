package app.crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics as g_2

class CrashlyticsExceptionHandler(val crashlytics: g_2) : CrashListener {

    override fun onError(e: Exception) {

        // Queue a non-fatal report
        crashlytics.recordException(e)
    }
}
