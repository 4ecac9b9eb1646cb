/*
 * Keeps one process-wide AuthProviderHolder, created on first request through the nested factory.
 * Its FirebaseAuthTokenProvider wraps FirebaseAuth.getInstance(), which is read as soon as the
 * holder is constructed.
 */
package app.utils

import com.google.firebase.auth.FirebaseAuth

class AuthProviderHolder private constructor() {
    private val firebaseAuthLazy: Lazy<FirebaseAuth> = lazy(LazyThreadSafetyMode.NONE) { FirebaseAuth.getInstance() }
    val authProvider: FirebaseAuthTokenProvider = FirebaseAuthTokenProvider(firebaseAuthLazy.value)
    companion object {
        @JvmField val factory = AuthProviderFactory()
        @Volatile private var instance: AuthProviderHolder? = null
    }

    class AuthProviderFactory {
        /**
         * The unlocked first read skips locking once an instance exists, and the second read
         * inside synchronized stops two racing threads from each building a holder.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: AuthProviderHolder().also { instance = it }
        }
    }
}
