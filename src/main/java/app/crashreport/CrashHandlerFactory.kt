/*
 * Builds a CrashListener that reports through Crashlytics; as a Function0 it can be passed
 * directly as a lazy initializer.
 */
package app.crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashHandlerFactory : Function0<CrashListener> {
    override fun invoke(): CrashListener {
        val crashlytics = FirebaseCrashlytics.getInstance()
        return CrashlyticsExceptionHandler(crashlytics)
    }
}
