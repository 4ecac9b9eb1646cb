package tw.welvivel.miin.home.app

import android.view.View
import app.feed.FeedPageFragment
import app.story4.UserProfileFragment
import chatlist.ui.ChatListFragment
import notification.ui.NotificationFragment
import search.ui.ExploreFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil
import tw.welvivel.miin.MiinFirebaseMessagingService
import app.utils.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @get:Rule
    val server = StandInServer()

    @Test
    fun aReturningUserReachesHomeOnTheFeedTab() {
        val home = reachHome(server)

        assertFalse(home.isFinishing)
        // The feed tab is found by the tag its container fragment is added under; the cast throws
        // if no fragment carries that tag.
        val feedTab = home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as MainHomeFragment
        assertTrue(feedTab.childFragmentManager.fragments.any { it is FeedPageFragment })
    }

    @Test
    fun eachBottomTabHoldsItsContent() {
        val home = reachHome(server)

        // Feed is left out because home already opens on it. Each triple is a menu item, the tag
        // of that tab's container, and the fragment class that must sit inside the container. The
        // notification item holds ChatListFragment, not NotificationFragment.
        for ((item, tag, content) in listOf(
            Triple(R.id.navigationSearch, "SearchParentFragment", ExploreFragment::class.java),
            Triple(R.id.navigationProfile, "ProfileParentFragment", UserProfileFragment::class.java),
            Triple(R.id.navigationNotification, "NotificationParentFragment", ChatListFragment::class.java)
        )) {
            home.binding.bottomNavigation.selectedItemId = item
            // Switching tabs commits fragments and may start loads, so 20 rounds of idling with a
            // 20 ms sleep (about 400 ms in all) give them time before the checks.
            repeat(20) { idleMain(); Thread.sleep(20) }
            assertFalse(home.isFinishing)
            val tab = home.supportFragmentManager.findFragmentByTag(tag) as MainHomeFragment
            // The tag is passed as the assertion message, so a failure names the tab that lacked
            // its content.
            assertTrue(tag, tab.childFragmentManager.fragments.any { content.isInstance(it) })
        }
    }

    @Test
    fun theBellShowsUnreadNotificationsUntilItIsOpened() {
        // carol is registered before the notification is posted, and the bell checks later use her
        // token, so the test expects her bell to show it. reachHome sends the same registration
        // again.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"carol"}""", "stub.google:carol")
        server.send("POST", "/admin/notif", """{"userId":1,"category":"push_notification_sub_title_host_new_follower",
            "locArgs":["dave"],"customData":{"action":"goto_feed"}}""", "stub.google:carol")
        val home = reachHome(server)
        val feedTab = home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as MainHomeFragment
        val feed = feedTab.childFragmentManager.fragments.first { it is FeedPageFragment } as FeedPageFragment

        // The mark only appears once the feed has learned of the unread notification; tapping
        // earlier would not test the mark.
        waitUntil { feed.binding.ivNotificationBell.visibility == View.VISIBLE }
        feed.binding.ivNotification.performClick()
        // Opening Notifications must tell the server the notifications are read, so the test polls
        // the server's bell answer rather than the UI.
        waitUntil { server.get("/mobile/v4/notif/bell", "stub.google:carol") == """{"hasNew":false}""" }
        // Back from the Notifications page, a new notification shows the mark again, and a tap reads it.
        waitUntil { feedTab.childFragmentManager.fragments.any { it is NotificationFragment && it.view != null } }
        server.send("POST", "/admin/notif", """{"userId":1,"category":"push_notification_sub_title_host_new_follower",
            "locArgs":["erin"],"customData":{"action":"goto_feed"}}""", "stub.google:carol")
        // Back pops the Notifications page and the feed's view comes back, so the wait checks that
        // feed.view is non-null before it reads the binding.
        home.onBackPressedDispatcher.onBackPressed()
        waitUntil { feed.view != null && feed.binding.ivNotificationBell.visibility == View.VISIBLE }
        feed.binding.ivNotification.performClick()
        waitUntil { server.get("/mobile/v4/notif/bell", "stub.google:carol") == """{"hasNew":false}""" }
    }

    @Test
    fun theDeviceIsRegisteredForPushOnStartAndOnANewToken() {
        // A token saved before start stands for one the messaging service delivered earlier;
        // reaching home must register it with the server.
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore.putString(app, "fcm_token", "device-1")
        reachHome(server)
        waitUntil { server.get("/account/devices", "stub.google:carol") == """{"tokens":["device-1"]}""" }

        // The service is built directly because Robolectric starts no services. onNewToken must
        // add device-2 to the server's list while keeping device-1, and it must store device-2 as
        // the current fcm_token.
        Robolectric.buildService(MiinFirebaseMessagingService::class.java).create().get().onNewToken("device-2")

        waitUntil { server.get("/account/devices", "stub.google:carol") == """{"tokens":["device-1","device-2"]}""" }
        assertEquals("device-2", PreferenceStore.getString(app, "fcm_token", ""))
    }
}
