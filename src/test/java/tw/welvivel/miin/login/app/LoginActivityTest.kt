package tw.welvivel.miin.login.app

import android.app.Activity
import android.content.Intent
import app.utils.PreferenceStore
import com.facebook.login.widget.LoginButton
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.onboarding.app.OnboardingActivity
import tw.welvivel.miin.reachLogin
import tw.welvivel.miin.signInWithGoogle
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val server = StandInServer()

    /** Google and Facebook each take their own sign-in flow to both outcomes. */
    @Test
    fun eachProviderSendsANewUserToOnboardingAndARegisteredOneHome() {
        for ((userId, provider) in listOf(1L to "google", 2L to "facebook")) {
            // Both sign-in helpers take the Login screen and a uid and return the intent Login
            // started next, so one loop body serves both providers.
            val signIn = if (provider == "google") ::signInWithGoogle else ::signInWithFacebook

            assertEquals(OnboardingActivity::class.java.name, signIn(reachLogin(), provider).component!!.className)
            // The Firebase uid asserted here is the provider name followed by a colon and the uid,
            // so google:google for the first round.
            assertEquals("$provider:$provider", FirebaseAuth.getInstance().currentUser!!.uid)

            server.send("POST", "/mobile/v4/setting/me", """{"username":"$provider"}""", "stub.$provider:$provider")
            FirebaseAuth.getInstance().b()
            assertEquals(HomeActivity::class.java.name, signIn(reachLogin(), provider).component!!.className)
            // Both providers register against the same server within this one test. The stored
            // user id is expected to be 1 after the first registration and 2 after the second.
            assertEquals(userId, PreferenceStore.getLong(RuntimeEnvironment.getApplication(), "user_id", 0L))
        }
    }

    /** Taps Facebook on the Login screen and answers Facebook's login screen as [uid]; the screen Login opens next. */
    private fun signInWithFacebook(login: LoginActivity, uid: String): Intent {
        login.binding.facebookButton.performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        // The click must have started Facebook's login screen with LoginButton's request code
        // before the test answers it.
        assertEquals(LoginButton.REQUEST_CODE, facebook.requestCode)
        // The uid rides in the access-token extra. Login finishes and starts its next screen, and
        // waitUntil waits for that finish.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, Intent().putExtra(LoginButton.EXTRA_ACCESS_TOKEN, uid))
        waitUntil { login.isFinishing }
        return shadowOf(login).nextStartedActivity
    }
}
