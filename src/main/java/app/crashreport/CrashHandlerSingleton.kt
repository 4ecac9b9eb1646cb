/*
 * Keeps one CrashHandlerSingleton per process, created under double-checked locking, whose handler
 * is built by CrashHandlerFactory the first time it is read.
 */
package app.crashreport

class CrashHandlerSingleton {

    companion object {
        @Volatile private var instance: CrashHandlerSingleton? = null

        fun getInstance(): CrashHandlerSingleton =
                instance ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating separate instances.
                    instance ?: CrashHandlerSingleton().also { instance = it }
                }
    }

    val handler: CrashListener by lazy(mode = LazyThreadSafetyMode.NONE, CrashHandlerFactory)

}
