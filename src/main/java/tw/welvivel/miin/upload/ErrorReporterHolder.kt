/*
 * Supplies the crash listener of the crash handler singleton as a no-argument function object.
 */
package tw.welvivel.miin.upload

import app.crashreport.CrashHandlerSingleton
import app.crashreport.CrashListener

object ErrorReporterHolder : () -> CrashListener { override fun invoke() = CrashHandlerSingleton.getInstance().handler }
