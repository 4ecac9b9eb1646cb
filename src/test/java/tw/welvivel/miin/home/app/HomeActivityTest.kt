package tw.welvivel.miin.home.app

import app.feed.FeedPageFragment
import app.story4.UserProfileFragment
import chatlist.ui.ChatListFragment
import search.ui.ExploreFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome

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
        val home = reachHome(server)

        assertFalse(home.isFinishing)
        val feedTab = home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as MainHomeFragment
        assertTrue(feedTab.childFragmentManager.fragments.any { it is FeedPageFragment })
    }

    @Test
    fun eachBottomTabHoldsItsContent() {
        val home = reachHome(server)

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
}
