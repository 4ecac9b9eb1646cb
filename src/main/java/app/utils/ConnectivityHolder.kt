/*
 * Keeps one process-wide ConnectivityChecker, built by the factory with double-checked locking on
 * a volatile field.
 */
package app.utils

import android.content.Context

class ConnectivityHolder private constructor(context: Context) {
    val checker = ConnectivityChecker(context)
    companion object {
        @JvmField val holder = ConnectivityCheckerFactory()
        @Volatile private var instance: ConnectivityHolder? = null
    }

    class ConnectivityCheckerFactory {
        /**
         * The context from the first call is kept from then on; contexts passed on later calls are
         * ignored.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: ConnectivityHolder(context).also { instance = it }
        }
    }
}
