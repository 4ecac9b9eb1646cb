/*
 * Robolectric tests cover notifications for carol, the app's signed-in user. They cover the in-app
 * list with paging and read marks, Firebase pushes posted to the system NotificationManager and
 * the screens their taps open, and notification settings saved to the server. Each test seeds the
 * server through send (registrations, a follow notice, a story with a comment, admin
 * notifications), then drives the UI and checks both the fragments shown and the server's state
 * read back with get. settle advances the main looper's clock inside every poll, for waits that
 * need RecyclerView layout. Plain waitUntil is used where only data or fragment stacks change. tab
 * and shows find home tabs by their fragment tags and wait on each tab's child fragments.
 */
package notification

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.feed.FeedPageFragment
import app.notificationsetting.NotificationSettingFragment
import app.ui.screen.UserPageFragment
import com.google.firebase.messaging.RemoteMessage
import notification.ui.NotificationFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.fragment.app.Fragment
import app.chat.viewholder.ChatRoomFragment
import app.hashtag.HashtagFragment
import app.qa.list.FeedbackFragment
import app.story.StoryDetailFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.MiinFirebaseMessagingService
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.openSettings
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    @get:Rule
    val server = StandInServer()

    /** Carol (user 1) and dave (user 2) are registered; dave follows carol, which notifies her. */
    private fun daveFollowsCarol() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"carol"}""", "stub.google:carol")
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        // The admin endpoint files a notification for user 1, carol; its customData names the
        // action and target that a tap on it uses.
        server.send("POST", "/admin/notif", """{"userId":1,"category":"push_notification_sub_title_host_new_follower",
            "locArgs":["dave"],"customData":{"action":"goto_user","user_id":"2"}}""", "stub.google:carol")
    }

    /** Dave posts story 1 and comments on it (comment 1). */
    private fun daveStoryAndComment() {
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", "stub.google:dave")
        // The comment refers to storyId 1, so it has to be posted after the story.
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":1,"text":"So wet"}""", "stub.google:dave")
    }

    /** Carol gets a notification (as the back office would send it) carrying [customData]. */
    private fun notifyCarol(customData: String) = server.send("POST", "/admin/notif",
        """{"userId":1,"category":"push_notification_sub_title_host_new_follower","locArgs":["dave"],"customData":$customData}""", "stub.google:carol")

    /** How many of carol's notifications the server has marked read. */
    private fun readCount() = server.get("/mobile/v4/notif/notif:list?limit=60", "stub.google:carol").split("\"isRead\":true").size - 1

    /** Like waitUntil, and lets the main looper's clock run on so view frames (RecyclerView layout) are drawn. */
    private fun settle(condition: () -> Boolean) = waitUntil {
        // Each check moves the clock 20 ms, so a wait of 50 checks also lets 1 second of delayed
        // main-thread work run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        condition()
    }

    /**
     * The tab fragment is added by an asynchronous transaction, so the lookup waits; the cast then
     * throws if the tagged fragment isn't a MainHomeFragment.
     */
    private fun tab(home: HomeActivity, tag: String): MainHomeFragment {
        waitUntil { home.supportFragmentManager.findFragmentByTag(tag) != null }
        return home.supportFragmentManager.findFragmentByTag(tag) as MainHomeFragment
    }

    /** Waits until the home tab [tag] holds the screens that pass [target]. */
    private fun shows(home: HomeActivity, tag: String, target: (List<Fragment>) -> Boolean) =
        waitUntil { target(tab(home, tag).childFragmentManager.fragments) }

    /**
     * arguments is null for a fragment made without a bundle, and then arg returns null. Callers
     * compare with Long literals such as 2L because equality on Any? doesn't widen an Int to a
     * Long.
     */
    private fun Fragment.arg(key: String): Any? = arguments?.get(key)

    /** The bell's list pages on; a tap marks the notification read and opens a user, story, comment, follow requests or the feed. */
    @Test
    fun openingANotificationMarksItReadAndOpensItsTarget() {
        daveFollowsCarol()
        daveStoryAndComment()
        // The 45 fillers, the follow notice and the five below make 51, so the list must load
        // another page after position 49 to show them all.
        repeat(45) { notifyCarol("""{"action":"goto_user","user_id":"2"}""") }
        // the list shows the newest first: user, story, comment, follow requests, feed (51 in all)
        listOf("""{"action":"goto_feed"}""", """{"action":"goto_follow_request"}""", """{"action":"goto_comment","story_id":"1","comment_id":"1"}""",
            """{"action":"goto_story","story_id":"1"}""", """{"action":"goto_user","user_id":"2"}""").forEach { notifyCarol(it) }
        // Home is reached only after every notification is seeded, so the first list load includes
        // them.
        val home = reachHome(server)
        val feedTab = tab(home, "FeedParentFragment")
        (feedTab.childFragmentManager.fragments.first { it is FeedPageFragment } as FeedPageFragment).binding.ivNotification.performClick()

        // The notification screen opens inside the feed tab; waiting for a child row means its
        // first page is bound.
        settle { feedTab.childFragmentManager.fragments.any { it is NotificationFragment && it.binding.rvNotification.childCount > 0 } }
        val rows = (feedTab.childFragmentManager.fragments.first { it is NotificationFragment } as NotificationFragment).binding.rvNotification
        // Scrolling to position 49 brings the end of the loaded rows on screen, which makes the
        // list fetch its next page.
        rows.scrollToPosition(49)
        settle { rows.adapter!!.itemCount == 51 } // the next page

        // Targets are in the list's row order, newest first. keyPosition is -1 for the story
        // itself and 1 for the comment with id 1.
        val targets = listOf<Pair<String, (List<Fragment>) -> Boolean>>(
            "NotificationParentFragment" to { it.any { f -> f is UserPageFragment && f.arg("keyUserId") == 2L } },
            "NotificationParentFragment" to { it.any { f -> f is StoryDetailFragment && f.arg("keyStoryId") == 1L && f.arg("keyPosition") == -1L } },
            "NotificationParentFragment" to { it.any { f -> f is StoryDetailFragment && f.arg("keyStoryId") == 1L && f.arg("keyPosition") == 1L } },
            "ProfileParentFragment" to { it.any { f -> f.tag == "FollowerListFragment" } },
            "FeedParentFragment" to { it.none { f -> f is NotificationFragment } }
        )
        // A tap can switch tabs, as follow requests open in the profile tab, so the feed tab is
        // reselected before each row is found.
        targets.forEachIndexed { row, (tag, target) ->
            if (home.binding.bottomNavigation.selectedItemId != R.id.navigationFeed) home.binding.bottomNavigation.selectedItemId = R.id.navigationFeed
            rows.scrollToPosition(row)
            // A position scrolled off screen has no view holder, so the row is only tapped once
            // layout has bound it.
            settle { rows.findViewHolderForAdapterPosition(row) != null }
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

            // readCount splits the list JSON on each "isRead":true, and n matches give n + 1
            // pieces. After the tap on row r, exactly r + 1 are read, so each tap marks one more.
            // limit=60 covers all 51.
            waitUntil { readCount() == row + 1 }
            shows(home, tag, target)
        }
    }

    /**
     * A push posts a notification on channel "Miin" (grouped once five are shown; a category this app doesn't know
     * asks to update it; a message for the open chat room is skipped), and its tap opens home on its target for each action.
     */
    @Test
    fun aPushIsPostedAndItsTapOpensHomeOnItsTarget() {
        // Seeding matches the list test, so customData ids for user 2, story 1 and comment 1
        // resolve.
        daveFollowsCarol()
        daveStoryAndComment()
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, "stub.google:carol") // carol and dave's room-1-2
        // reachHome is run for its setup and its activity is finished at once, so the home checked
        // later is one started from a push intent.
        reachHome(server).finish()
        // setupService runs the service through creation, so onMessageReceived can be called on it
        // directly.
        val service = Robolectric.setupService(MiinFirebaseMessagingService::class.java)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // as Firebase does, off the main thread (a chat message's avatar is loaded there)
        fun push(customData: String, category: String = "push_notification_sub_title_host_new_follower") = thread {
            // push waits until its thread ends, so each notification is posted before the next
            // push starts.
            service.onMessageReceived(RemoteMessage(mapOf("category" to category, "title" to "Miin", "body_loc_key" to category,
                "body_loc_args" to """["dave"]""", "custom_data" to customData)))
        }.let { waitUntil { !it.isAlive } }

        // This comes first, so its notice gets id 1 after the group summary's 0; the market-scheme
        // check below reads it.
        service.onMessageReceived(RemoteMessage(mapOf("category" to "a_category_of_a_newer_app")))
        // Each triple holds the push's customData, the tag of the home tab that should show its
        // target, and a check on that tab's fragments.
        val taps = listOf<Triple<String, String, (List<Fragment>) -> Boolean>>(
            Triple("""{"action":"goto_user","user_id":"2","notify_id":"1"}""", "FeedParentFragment") { it.any { f -> f is UserPageFragment && f.arg("keyUserId") == 2L } },
            Triple("""{"action":"goto_chat_room","room_id":"room-1-2"}""", "NotificationParentFragment") { it.any { f -> f is ChatRoomFragment && f.arg("key_room_id") == "room-1-2" && f.isResumed } },
            Triple("""{"action":"goto_feed","tab":"news"}""", "FeedParentFragment") { it.none { f -> f is UserPageFragment } && it.any { f -> f is FeedPageFragment && f.binding.viewPager.currentItem == 2 } },
            Triple("""{"action":"goto_comment","story_id":"1","comment_id":"1"}""", "FeedParentFragment") { it.any { f -> f is StoryDetailFragment && f.arg("keyPosition") == 1L } },
            Triple("""{"action":"goto_hashtag","hashtag":"tea"}""", "FeedParentFragment") { it.any { f -> f is HashtagFragment && f.arg("keyQuery") == "tea" } },
            Triple("""{"action":"goto_story","story_id":"1"}""", "FeedParentFragment") { it.any { f -> f is StoryDetailFragment && f.arg("keyStoryId") == 1L && f.arg("keyPosition") == -1L } },
            Triple("""{"action":"goto_follow_request"}""", "FeedParentFragment") { it.any { f -> f.tag == "FollowerListFragment" } },
            Triple("""{"action":"goto_feedback"}""", "FeedParentFragment") { it.any { f -> f is FeedbackFragment } }
        )
        // Pushes go one at a time, in order, and the test reads them back by id, taps[i] at id i +
        // 2.
        taps.take(3).forEach { push(it.first) }
        assertEquals(null, shadowOf(manager).getNotification(0)) // four shown: no group yet
        taps.drop(3).forEach { push(it.first) }

        // The update notice's tap intent carries a market: URI, which opens the app store listing.
        assertEquals("market", shadowOf(shadowOf(manager).getNotification(1).contentIntent).savedIntent.data!!.scheme)
        assertTrue(shadowOf(manager).allNotifications.all { it.channelId == "Miin" && it.group == "miin_notification_group" })
        // Id 0 is the group summary, as its FLAG_GROUP_SUMMARY bit shows.
        assertTrue(shadowOf(manager).getNotification(0).flags and android.app.Notification.FLAG_GROUP_SUMMARY != 0)
        // Indexes 1..8 map to ids 2..9, skipping the summary at 0 and the update notice at 1.
        val intents = (1..taps.size).map { shadowOf(shadowOf(manager).getNotification(it + 1).contentIntent).savedIntent }
        // The first intent starts HomeActivity; later ones go to the same activity through
        // newIntent, as a tap on a running app does.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intents[0]).setup()
        taps.forEachIndexed { i, (_, tag, target) ->
            if (i > 0) home.newIntent(intents[i])
            shows(home.get(), tag, target)
            if (i == 1) { // a message for the open room is skipped, one for another room is shown
                // The count is taken while room-1-2 is open from the previous tap, so the two chat
                // pushes should add exactly one notification.
                val count = shadowOf(manager).size()
                push("""{"action":"goto_chat_room","room_id":"room-1-2"}""", "push_notification_sub_title_new_message")
                push("""{"action":"goto_chat_room","room_id":"room-1-3"}""", "push_notification_sub_title_new_message")
                assertEquals(count + 1, shadowOf(manager).size())
            }
        }
        // Only the first tap's data carries notify_id, so exactly one of carol's notifications
        // ends up read on the server.
        waitUntil { readCount() == 1 }
    }

    @Test
    fun aNotificationSettingIsSavedAndShownWhenTheScreenReopens() {
        val home = reachHome(server)
        val settings = openSettings(home)
        // The settings screen lives in the profile tab, whose child manager holds the notification
        // setting screen.
        val profileTab = tab(home, "ProfileParentFragment")

        fun open() = settings.binding.tvPushNotification.performClick()
        // row finds a setting row by its label. It waits because the screen's view and rows load
        // after open, and it reads the binding only once the fragment's view exists.
        fun row(label: String): View {
            lateinit var row: View
            settle {
                val screen = profileTab.childFragmentManager.findFragmentByTag(NotificationSettingFragment::class.java.name)
                    as? NotificationSettingFragment
                val rows = screen?.view?.let { screen.binding.rvNotificationSetting }
                (0 until (rows?.childCount ?: 0)).map { rows!!.getChildAt(it) }
                    .firstOrNull { it.findViewById<android.widget.TextView>(R.id.tvSettingType)?.text == label }
                    ?.also { row = it } != null
            }
            // lateinit row is set inside the settle lambda only when a match is found, so it is
            // always set when the wait returns.
            return row
        }
        // reopen goes back to Settings and opens the screen again, so the marks checked afterwards
        // come from a fresh load.
        fun reopen() {
            (profileTab.childFragmentManager.findFragmentByTag(NotificationSettingFragment::class.java.name)
                as NotificationSettingFragment).binding.iconBack.performClick() // back to Settings
            waitUntil { settings.view != null && settings.isResumed }
            // Back has to pop only the setting screen; a finishing activity would mean the press
            // left the app.
            assertFalse(home.isFinishing)
            open()
        }
        // checkMark reports which drawable resource the row's check icon was loaded from.
        fun checkMark(label: String) = shadowOf(row(label).findViewById<android.widget.ImageView>(R.id.ivChecked)!!.drawable).createdFromResId

        open()
        row("Reactions to my stories").performClick()
        // One tap turns pushStoryReaction off, and the wait lasts until the server's saved
        // settings show it.
        waitUntil { server.get("/mobile/v4/notif/setting", "stub.google:carol").contains("\"pushStoryReaction\":false") }
        reopen()
        assertEquals(R.drawable.ic_unchecked, checkMark("Reactions to my stories"))

        row("All notifications").performClick() // the master switch
        waitUntil { server.get("/mobile/v4/notif/setting", "stub.google:carol").contains("\"enablePush\":false") }
        reopen()
        assertEquals(R.drawable.ic_unchecked, checkMark("All notifications"))
    }
}
