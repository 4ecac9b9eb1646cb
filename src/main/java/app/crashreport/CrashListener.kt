/*
 * Declares the single callback through which caught exceptions are reported.
 */
package app.crashreport

interface CrashListener {

    fun onError(e: Exception)
}
