package tw.welvivel.miin.logo.app

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.sheet.WebViewBottomSheet
import app.utils.PreferenceStore
import network.NetworkClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.hostOnline
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.settle
import tw.welvivel.miin.waitUntil
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.login.app.LoginActivity

@RunWith(RobolectricTestRunner::class)
class LogoActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var server: StandInServer? = null

    @After
    fun tearDown() {
        try {
            // settle sits in try so that the cleanup in finally still runs if ending the
            // activities throws.
            settle()
        } finally {
            FirebaseAuth.getInstance().b()
            server?.close()
            stopKoin()
        }
    }

    @Test
    fun withoutNetworkTheLauncherOffersRetryAndRetryAsksAgain() {
        // A null active network info makes the launcher see no connection, which is what the
        // dialog assertion below expects.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        launch()

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            app.getString(R.string.error_server_maintenance_no_network_error_message),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        val retry = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.retry), retry.text.toString())

        // Retry must check again and, still offline, show a new dialog rather than reuse the
        // first, hence assertNotSame.
        retry.performClick()
        idleMain()

        val again = ShadowDialog.getLatestDialog()
        assertNotSame(alert, again)
        assertTrue(again.isShowing)
    }

    @Test
    fun aSignedInRegisteredUserLeavesTheLogoForHome() {
        val server = StandInServer().also { server = it }
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("alice", null))
        // The 200 confirms alice is registered before launch, so the launcher is expected to send
        // her home rather than to onboarding.
        assertEquals(200, server.send("POST", "/mobile/v4/setting/me", """{"username":"alice"}""", "stub.google:alice"))

        val activity = launch().get()

        waitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewUserIsSentToLogin() {
        // Only the server is made and no one signs in, so the launcher is expected to go to Login.
        StandInServer().also { server = it }

        val activity = launch().get()

        waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOfflineServerShowsTheUpdateDialogWhoseDetailsOpenItsPage() {
        val server = StandInServer().also { server = it }
        // The launcher reads /system/meta.json, as the outdated-app test shows. Marking the server
        // offline with a webUrl should give the dialog a neutral button that leads to that page.
        server.send("PUT", "/system/meta.json", """{"offline":true,"webUrl":"https://example.com/news"}""")

        val activity = launch().get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            app.getString(R.string.error_server_maintenance_error_message),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // The neutral button must open the webUrl in a WebViewBottomSheet; single() fails if none,
        // or more than one, is added.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idleMain()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<WebViewBottomSheet>().single()
        assertEquals("https://example.com/news", sheet.requireArguments().getString("keyUrl"))
        // The app waits under the page until it is closed, then checks again and goes on to Login.
        waitUntil { activity.presenter.job.children.none() }
        assertFalse(activity.isFinishing)
        sheet.binding.ivClose.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingTheUpdateDialogClosesTheApp() {
        val server = StandInServer().also { server = it }
        // Offline without a webUrl, so the dialog's positive button is the one that leaves the
        // app.
        server.send("PUT", "/system/meta.json", """{"offline":true}""")

        val activity = launch().get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
        // Waiting for the presenter's coroutines to end means a late navigation would already have
        // happened; the null next activity shows none started.
        waitUntil { activity.presenter.job.children.none() }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun maintenanceWaitsAndChecksAgainOnResume() {
        val server = StandInServer().also { server = it }
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("bob", null))
        server.send("POST", "/mobile/v4/setting/me", """{"username":"bob"}""", "stub.google:bob")
        // bob is signed in and registered, so he should go home once maintenance ends.
        server.send("PUT", "/system/meta.json", """{"maintenance":true}""")

        val controller = launch()
        // Idles for about 1 s (20 rounds of 50 ms) with maintenance on; the launcher must still be
        // running, which waitUntil cannot show because it waits for a change.
        repeat(20) { idleMain(); Thread.sleep(50) }
        assertTrue(!controller.get().isFinishing)

        server.send("PUT", "/system/meta.json", """{"maintenance":false}""")
        // Pausing and resuming drives onResume, which must fetch the meta again and now find
        // maintenance off.
        controller.pause().resume()
        waitUntil { controller.get().isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOutdatedAppIsAskedToUpdateAndEveryRequestCarriesTheSession() {
        val server = MockWebServer()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Only one response is queued: the first request, for the meta document, gets 426, and the
        // app must show the update message.
        server.enqueue(MockResponse().setResponseCode(426))
        System.setProperty("miin.server", server.url("/").toString())
        try {
            launch()
            waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && message(it) == app.getString(R.string.error_update_app_message) } }
            val request = server.takeRequest()
            assertEquals("/system/meta.json", request.path)
            // The session header on that first request must equal the session id stored in
            // preferences, which is read after the request was made.
            assertEquals(
                PreferenceStore.getString(app, "key_miin_api_session_id", ""),
                request.getHeader(NetworkClient.SESSION_HEADER)
            )
        } finally {
            System.clearProperty("miin.server")
            server.shutdown()
        }
    }

    private fun message(dialog: android.app.Dialog) =
        dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * setup runs the activity through create, start, resume and visible; the extra idle runs what
     * those steps posted to the main looper.
     */
    private fun launch(): ActivityController<LogoActivity> =
        Robolectric.buildActivity(LogoActivity::class.java).setup().also { idleMain() }

    /**
     * Runs before every test; the no-network test then clears the active network on top of it.
     */
    @Before
    fun online() = hostOnline()

}
