package tw.welvivel.miin.logo.app

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.welvivel.miin.R

@RunWith(RobolectricTestRunner::class)
class LogoActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun withoutNetworkTheLauncherOffersRetryAndRetryAsksAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        Robolectric.buildActivity(LogoActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(
            app.getString(R.string.error_server_maintenance_no_network_error_message),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        val retry = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.retry), retry.text.toString())

        retry.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val again = ShadowDialog.getLatestDialog()
        assertNotSame(alert, again)
        assertTrue(again.isShowing)
    }
}
