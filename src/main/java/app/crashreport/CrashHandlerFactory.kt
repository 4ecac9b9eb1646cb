package app.crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics as g_2

object CrashHandlerFactory : Function0<CrashListener> {
    override fun invoke(): CrashListener {
        val crashlytics = g_2.getInstance()
        return CrashlyticsExceptionHandler(crashlytics)
    }
}
