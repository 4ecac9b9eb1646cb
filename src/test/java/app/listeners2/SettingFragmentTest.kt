package app.listeners2

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.feed.MenuClickListener
import app.story4.UserProfileFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.login.app.LoginActivity
import tw.welvivel.miin.logo.app.LogoActivity
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    @Test
    fun loggingOutDeregistersTheDeviceSignsOutAndGoesBackThroughTheLauncherToLogin() {
        app.utils.PreferenceStore.putString(org.robolectric.RuntimeEnvironment.getApplication(), "fcm_token", "device-1")
        val home = reachHome(server, "ivy")
        waitUntil { server.get("/account/devices", "stub.google:ivy").contains("device-1") }

        confirm(openSettings(home).binding.tvLogout, home)

        assertEquals("""{"tokens":[]}""", server.get("/account/devices", "stub.google:ivy"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        val logo = Robolectric.buildActivity(LogoActivity::class.java, lastStarted(home, LogoActivity::class.java.name)).setup().get()
        waitUntil { logo.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(logo).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingTheAccountAfterItsConfirmationMakesTheServerForgetTheUser() {
        val home = reachHome(server, "jack")

        confirm(openSettings(home).binding.tvDeleteAccount, home)

        assertEquals(403, server.send("GET", "/mobile/v4/setting/me", null, "stub.google:jack"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        lastStarted(home, LogoActivity::class.java.name)
    }

    @Test
    fun aDataScreenWhoseSessionEndedReturnsToLogin() {
        val home = reachHome(server, "kate")
        val settings = openSettings(home)
        FirebaseAuth.getInstance().b()

        settings.binding.tvPushNotification.performClick()
        waitUntil { home.isFinishing }

        lastStarted(home, LoginActivity::class.java.name)
    }

    /** Home's Profile tab, its "more" menu, then Account settings. */
    private fun openSettings(home: HomeActivity): SettingFragment {
        home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        repeat(20) { idleMain(); Thread.sleep(20) }
        val tab = home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment
        val profile = tab.childFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
        MenuClickListener(profile, 1).onClick(profile.binding.ivMore)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAccountSetting)!!.performClick()
        idleMain()
        return tab.childFragmentManager.findFragmentByTag("SettingFragment") as SettingFragment
    }

    /** Taps [action], confirms the dialog it asks, and waits for home to finish. */
    private fun confirm(action: View, home: HomeActivity) {
        action.performClick()
        idleMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { home.isFinishing }
    }

    /** The last activity home started (skipping the permission requests), checked to be [expected]. */
    private fun lastStarted(home: HomeActivity, expected: String) =
        generateSequence { shadowOf(home).nextStartedActivity }.last { it.component != null }.also { assertEquals(expected, it.component!!.className) }
}
