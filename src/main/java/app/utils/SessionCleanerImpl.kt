/*
 * Clears a session by storing -1 as the user ID and an empty FCM token, then calling into
 * FirebaseMessaging and FirebaseAuth. Both Firebase objects are fetched lazily on the first clear.
 */
package app.utils

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import tw.welvivel.common.MiinContextProvider

class SessionCleanerImpl : SessionCleaner {
    private val firebaseAuthLazy: Lazy<FirebaseAuth> = lazy { FirebaseAuth.getInstance() }
    private val messagingLazy: Lazy<FirebaseMessaging> = lazy { FirebaseMessaging.d() }

    override fun clear() {
        // The preference writes come first, so both keys are reset even if a later Firebase call
        // throws.
        PreferenceStore.putLong(MiinContextProvider.appContext, KEY_USER_ID, -1)
        // putString also passes the empty string to any listeners registered for fcm_token.
        PreferenceStore.putString(MiinContextProvider.appContext, KEY_FCM_TOKEN, "")
        messagingLazy.value.b()
        firebaseAuthLazy.value.b()
    }
}
