package notification

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.feed.FeedPageFragment
import app.listeners2.SettingFragment
import app.navigation2.AppNavigatorHolder
import app.notificationsetting.NotificationSettingFragment
import app.story4.UserProfileFragment
import app.ui.screen.UserPageFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import notification.ui.NotificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.MiinFirebaseMessagingService
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    /** Carol (user 1) and dave (user 2) are registered; dave follows carol, which notifies her. */
    private fun daveFollowsCarol() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"carol"}""", "stub.google:carol")
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/admin/notif", """{"userId":1,"category":"push_notification_sub_title_host_new_follower",
            "locArgs":["dave"],"customData":{"action":"goto_user","user_id":"2"}}""", "stub.google:carol")
    }

    /** Like waitUntil, and lets the main looper's clock run on so view frames (RecyclerView layout) are drawn. */
    private fun settle(condition: () -> Boolean) = waitUntil {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        condition()
    }

    private fun tab(home: HomeActivity, tag: String): MainHomeFragment {
        waitUntil { home.supportFragmentManager.findFragmentByTag(tag) != null }
        return home.supportFragmentManager.findFragmentByTag(tag) as MainHomeFragment
    }

    @Test
    fun openingANotificationMarksItReadAndOpensItsTarget() {
        daveFollowsCarol()
        val home = reachHome(server)
        val feedTab = tab(home, "FeedParentFragment")
        (feedTab.childFragmentManager.fragments.first { it is FeedPageFragment } as FeedPageFragment).binding.ivNotification.performClick()

        settle { feedTab.childFragmentManager.fragments.any { it is NotificationFragment && it.binding.rvNotification.childCount == 1 } }
        val list = feedTab.childFragmentManager.fragments.first { it is NotificationFragment } as NotificationFragment
        list.binding.rvNotification.getChildAt(0).performClick()

        waitUntil { server.get("/mobile/v4/notif/notif:list?limit=50", "stub.google:carol").contains("\"isRead\":true") }
        waitUntil { tab(home, "NotificationParentFragment").childFragmentManager.fragments.any { it is UserPageFragment } }
    }

    @Test
    fun aPushIsPostedAndItsTapOpensHomeOnItsTarget() {
        daveFollowsCarol()
        reachHome(server).finish()
        val service = Robolectric.setupService(MiinFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(mapOf("category" to "a_category_of_a_newer_app")))
        service.onMessageReceived(RemoteMessage(mapOf(
            "category" to "push_notification_sub_title_host_new_follower", "title" to "Miin",
            "body_loc_key" to "push_notification_sub_title_host_new_follower", "body_loc_args" to """["dave"]""",
            "custom_data" to """{"action":"goto_user","user_id":"2","notify_id":"1"}"""
        )))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val (update, follow) = shadowOf(manager).allNotifications
        assertEquals("Miin", follow.channelId)
        assertEquals("market", shadowOf(update.contentIntent).savedIntent.data!!.scheme)
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(follow.contentIntent).savedIntent).setup().get()

        waitUntil { tab(home, "FeedParentFragment").childFragmentManager.fragments.any { it is UserPageFragment } }
        waitUntil { server.get("/mobile/v4/notif/notif:list?limit=50", "stub.google:carol").contains("\"isRead\":true") }
    }

    @Test
    fun aNotificationSettingIsSavedAndShownWhenTheScreenReopens() {
        val home = reachHome(server)
        home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        val profileTab = tab(home, "ProfileParentFragment")
        waitUntil { profileTab.childFragmentManager.fragments.any { it is UserProfileFragment } }
        val profile = profileTab.childFragmentManager.fragments.first { it is UserProfileFragment }
        AppNavigatorHolder.getInstance().appNavigator.settingOpener.pop(profileTab.childFragmentManager, profile)
        waitUntil { profileTab.childFragmentManager.findFragmentByTag("SettingFragment")?.view != null }
        val settings = profileTab.childFragmentManager.findFragmentByTag("SettingFragment") as SettingFragment

        fun openStoryReactionRow(): View {
            settings.binding.tvPushNotification.performClick()
            lateinit var row: View
            settle {
                val screen = profileTab.childFragmentManager.findFragmentByTag(NotificationSettingFragment::class.java.name)
                    as? NotificationSettingFragment
                val rows = screen?.view?.let { screen.binding.rvNotificationSetting }
                (0 until (rows?.childCount ?: 0)).map { rows!!.getChildAt(it) }
                    .firstOrNull { it.findViewById<android.widget.TextView>(R.id.tvSettingType)?.text == "Reactions to my stories" }
                    ?.also { row = it } != null
            }
            return row
        }

        openStoryReactionRow().performClick()
        waitUntil { server.get("/mobile/v4/notif/setting", "stub.google:carol").contains("\"pushStoryReaction\":false") }
        profileTab.childFragmentManager.popBackStack()
        waitUntil { settings.view != null && settings.isResumed }

        val checked = openStoryReactionRow().findViewById<android.widget.ImageView>(R.id.ivChecked)!!
        assertEquals(R.drawable.ic_unchecked, shadowOf(checked.drawable).createdFromResId)
    }
}
