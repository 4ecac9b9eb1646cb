package tw.welvivel.miin.login.app

import android.app.Activity
import android.content.Intent
import app.utils.PreferenceStore
import com.facebook.login.widget.LoginButton
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    @Test
    fun aRegisteredUserSigningInWithGoogleReachesHome() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")

        val next = signInWithGoogle(reachLogin(), "dave")

        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(1L, PreferenceStore.getLong(RuntimeEnvironment.getApplication(), "user_id", 0L))
    }

    @Test
    fun aNewUserSigningInWithFacebookIsSentToOnboarding() {
        val login = reachLogin()

        login.binding.facebookButton.performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        assertEquals(LoginButton.REQUEST_CODE, facebook.requestCode)
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, Intent().putExtra(LoginButton.EXTRA_ACCESS_TOKEN, "erin"))
        waitUntil { login.isFinishing }

        assertEquals(OnboardingActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("facebook:erin", FirebaseAuth.getInstance().currentUser!!.uid)
    }
}
