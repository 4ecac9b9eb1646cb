/*
 * Implements AuthTokenProvider over FirebaseAuth: the user counts as logged in when a current user
 * exists, and the token comes from that user's ID-token task.
 */
package app.utils

import com.google.android.gms.tasks.Tasks
import app.model2.FirebaseToken
import com.google.firebase.auth.FirebaseAuth

class FirebaseAuthTokenProvider(private val auth: FirebaseAuth): AuthTokenProvider {
    override val isLoggedIn: Boolean
        get() = auth.currentUser != null

    /**
     * Blocks the calling thread on Tasks.await, which throws on the main thread. It returns null
     * when signed out, when the task fails or throws, or when it yields no token.
     */
    override fun getAuthToken(forceRefresh: Boolean, bearer: Boolean): String? {
        return auth.currentUser?.let { user ->
            user.getIdToken(forceRefresh)
        }?.let { tokenResult ->
            try {
                Tasks.await(tokenResult).token?.let { if (bearer) "Bearer $it" else it }
            } catch (e: Exception) {
                null
            }?.let {
                FirebaseToken(it)
            }
        }?.value
    }
}
