package tw.welvivel.miin.home.app

import app.feed.FeedPageFragment
import app.story4.UserProfileFragment
import chatlist.ui.ChatListFragment
import search.ui.ExploreFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.hostOnline
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.waitUntil
import tw.welvivel.miin.logo.app.LogoActivity

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    @Test
    fun aReturningUserReachesHomeOnTheFeedTab() {
        val home = reachHome()

        assertFalse(home.isFinishing)
        val feedTab = home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as MainHomeFragment
        assertTrue(feedTab.childFragmentManager.fragments.any { it is FeedPageFragment })
    }

    @Test
    fun eachBottomTabHoldsItsContent() {
        val home = reachHome()

        for ((item, tag, content) in listOf(
            Triple(R.id.navigationSearch, "SearchParentFragment", ExploreFragment::class.java),
            Triple(R.id.navigationProfile, "ProfileParentFragment", UserProfileFragment::class.java),
            Triple(R.id.navigationNotification, "NotificationParentFragment", ChatListFragment::class.java)
        )) {
            home.binding.bottomNavigation.selectedItemId = item
            repeat(20) { idleMain(); Thread.sleep(20) }
            assertFalse(home.isFinishing)
            val tab = home.supportFragmentManager.findFragmentByTag(tag) as MainHomeFragment
            assertTrue(tag, tab.childFragmentManager.fragments.any { content.isInstance(it) })
        }
    }

    /** A signed-in, registered user starts the app from the launcher and lands on home. */
    private fun reachHome(): HomeActivity {
        hostOnline()
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("carol", null))
        server.send("POST", "/mobile/v4/setting/me", """{"username":"carol"}""", "stub.google:carol")

        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        waitUntil { logo.isFinishing }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(logo).nextStartedActivity).setup().get()
        repeat(20) { idleMain(); Thread.sleep(20) }
        return home
    }
}
