package app.crashreport

import dd.g_2
import qc.e_2
import java.util.Objects

object CrashHandlerFactory : Function0<CrashListener> {
    override fun invoke(): CrashListener {
        // If the component is absent, this throws NullPointerException with this message, so the
        // first read of handler fails.
        val crashlytics = Objects.requireNonNull(e_2.d().b(g_2::class.java), "FirebaseCrashlytics component is not present.")
        return CrashlyticsExceptionHandler(crashlytics)
    }
}
