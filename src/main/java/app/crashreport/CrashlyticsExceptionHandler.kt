/*
 * Adapts CrashListener to Crashlytics by passing each exception given to onError to
 * recordException.
 */
package app.crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExceptionHandler(val crashlytics: FirebaseCrashlytics) : CrashListener {

    override fun onError(e: Exception) {

        // Queue a non-fatal report
        crashlytics.recordException(e)
    }
}
