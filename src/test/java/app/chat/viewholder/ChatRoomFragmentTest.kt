/*
 * Robolectric tests of the chat room against the StandInServer rule. dave's profile, story and
 * messages are put on the server with his credentials, the app reaches its home screen, and the
 * room is opened from the chat list. The first test sends text, a picture and a voice message,
 * makes sends fail by pointing the "miin.server" system property at a closed port, and checks
 * resend and delete from the failed row's popup menu. The second checks that the story, user,
 * hashtag and comment cards each open the right page with the right arguments. openRoom and
 * openCard are shared helpers, and openCard pops the page it opened so that the cards can be
 * tapped one after another.
 */
package app.chat.viewholder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.chatroom.message.Message2
import app.chatroom.message.OtherMiinComment
import app.chatroom.message.OtherMiinHashTag
import app.chatroom.message.OtherMiinStory
import app.chatroom.message.OtherMiinUser
import chatlist.ui.DAVE
import chatlist.ui.daveWrites
import chatlist.ui.notificationTab
import chatlist.ui.openChatList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.util.DataSource
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.microphone_panel.MicrophonePanelView
import tw.welvivel.miin.picture
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatRoomFragmentTest {

    @get:Rule
    val server = StandInServer()

    /** The room's messages as dave reads them from the server. */
    private fun storedMessages() = server.get("/mobile/chat/v6/message:list?roomId=room-1-2&limit=50&cursor=", DAVE)

    @Test
    fun textImageAndVoiceAreSentAFailedSendIsResentAndRepliesArrive() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        val home = reachHome(server)
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, DAVE)
        daveWrites(server, "hi carol")
        val room = openRoom(home)
        waitUntil { room.binding.rvChat.shownTexts().contains("hi carol") }

        room.binding.commentInput.setText("hello dave")
        room.binding.ivSend.performClick()
        waitUntil { storedMessages().contains("hello dave") }
        assertEquals("", room.binding.commentInput.text.toString())

        // Port 1 on the loopback address refuses connections, so the send fails and its row shows
        // the redo button. The test relies on the app reading miin.server on each request.
        System.setProperty("miin.server", "http://127.0.0.1:1") // the network drops
        room.binding.commentInput.setText("are you there")
        room.binding.ivSend.performClick()
        waitUntil { room.binding.rvChat.findViewById<View>(R.id.cvRedo)?.visibility == View.VISIBLE }
        // Restored before the redo is tapped so that the resend reaches the server.
        System.setProperty("miin.server", server.url)
        room.binding.rvChat.findViewById<View>(R.id.cvRedo)!!.performClick()
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Robolectric shows no real popup, so the menu's click listener is called directly through
        // its shadow.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0)) // resend
        waitUntil { storedMessages().contains("are you there") }
        System.setProperty("miin.server", "http://127.0.0.1:1") // a failed message deleted instead
        room.binding.commentInput.setText("never mind")
        room.binding.ivSend.performClick()
        // A lambda, so the row is looked up again on every call: rows are rebound as the list
        // changes, and the last row showing the text is the failed copy.
        val failed = { (0 until room.binding.rvChat.childCount).map { room.binding.rvChat.getChildAt(it) }.lastOrNull { "never mind" in it.shownTexts() } }
        waitUntil { failed()?.findViewById<View>(R.id.cvRedo)?.visibility == View.VISIBLE }
        System.setProperty("miin.server", server.url)
        failed()!!.findViewById<View>(R.id.cvRedo)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(1)) } // delete
        waitUntil { "never mind" !in room.binding.rvChat.shownTexts() }

        daveWrites(server, "yes")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the next poll
        waitUntil { room.binding.rvChat.shownTexts().contains("yes") }
        // The deleted message must not come back with the poll and must never have reached the
        // server.
        assertFalse("never mind" in room.binding.rvChat.shownTexts() || "never mind" in storedMessages())

        room.binding.ivPicker.performClick()
        // The picker started an activity for a result; the test answers it with the file URI of a
        // test picture.
        shadowOf(home).receiveResult(
            shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture()))
        )
        waitUntil { storedMessages().contains("\"type\":\"image\"") }

        shadowOf(home.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // MediaInfo(2000, 0) gives every clip 2000 ms with no preparation delay. That is why the
        // message carries "duration":2 and the row shows "00:02", whatever the actual recording
        // length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // A device's idle player answers getDuration; Robolectric's needs a media info for it.
        ShadowMediaPlayer.setCreateListener { _, player -> player.doSetDataSource(DataSource.toDataSource("idle")) }
        room.binding.ivAudio.performClick()
        // The listener is private, so it is read by reflection to drive recording without touch
        // events.
        val panel = MicrophonePanelView::class.java.getDeclaredField("statusListener").apply { isAccessible = true }
            .get(room.binding.microphonePanelView) as MicrophonePanelView.OnStatusChangeListener
        panel.onRecordStart()
        Thread.sleep(300)
        panel.onSendRecord()
        waitUntil { storedMessages().contains("\"type\":\"audio\"") }
        assertTrue(storedMessages().contains("\"duration\":2"))
        // Each retry advances the main looper by 3 s, so a poll runs before the row's text is
        // checked again.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); "00:02" in room.binding.rvChat.shownTexts() }
        room.binding.rvChat.findViewById<View>(R.id.llAudioContainer)!!.performClick() // it plays, showing the time left
        // "-00:0" matches a countdown of the time left, under ten seconds.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); room.binding.rvChat.shownTexts().any { it.startsWith("-00:0") } }
    }

    @Test
    fun aStoryUserHashtagOrCommentCardInTheRoomOpensItsTarget() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","tags":["rain"]}""", DAVE)
        val home = reachHome(server)
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, DAVE)
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":1,"content":[{"type":"plain","text":"so wet"}]}""", DAVE)
        // Each string completes the miinlink object in the template below: "story\",\"storyId\":1"
        // yields {"type":"story","storyId":1}.
        for (link in listOf("story\",\"storyId\":1", "user\",\"userId\":1", "hashtag\",\"hashtag\":\"rain\"", "comment\",\"storyId\":1,\"commentId\":1")) {
            server.send("POST", "/mobile/chat/v6/message", """{"roomId":"room-1-2","type":"miinlink","miinlink":{"type":"$link}}""", DAVE)
        }
        val room = openRoom(home)
        val tab = notificationTab(home)!!
        // The hashtag card counts the stories tagged with it (not the comments).
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); home.getString(R.string.chat_share_hashtag_story_count, 1) in room.binding.rvChat.shownTexts() }

        // The story card opens with position -1, while the comment card passes 1.
        openCard(tab, OtherMiinStory::class.java, "StoryFragment").let { assertEquals(1L to -1L, it.getLong("keyStoryId") to it.getLong("keyPosition")) }
        assertEquals(1L, openCard(tab, OtherMiinUser::class.java, "UserPageFragment").getLong("keyUserId"))
        assertEquals("rain", openCard(tab, OtherMiinHashTag::class.java, "HashtagFragment").getString("keyQuery"))
        openCard(tab, OtherMiinComment::class.java, "StoryFragment").let { assertEquals(1L to 1L, it.getLong("keyStoryId") to it.getLong("keyPosition")) }
    }
}

/** Opens carol's room with dave from the chat list. */
internal fun openRoom(home: HomeActivity): ChatRoomFragment {
    val list = openChatList(home)
    // The first row of the chat list is taken as the room with dave.
    waitUntil { list.binding.rvChat.childCount > 0 }
    list.binding.rvChat.getChildAt(0).performClick()
    val tab = notificationTab(home)!!
    // Waits for the room to be resumed so that its binding and list are ready.
    waitUntil { tab.childFragmentManager.fragments.any { it is ChatRoomFragment && it.isResumed } }
    return tab.childFragmentManager.fragments.first { it is ChatRoomFragment } as ChatRoomFragment
}

/** Taps the card of [kind] in the room open in [tab] (it comes with a poll after its details arrive); the arguments of the page it opens. */
internal fun openCard(tab: Fragment, kind: Class<out Message2>, tag: String): Bundle {
    // room and position are lambdas so that each use re-reads the current fragment and list, which
    // change as polls arrive and after the back stack is popped.
    val room = { tab.childFragmentManager.fragments.firstOrNull { it is ChatRoomFragment && it.isResumed } as ChatRoomFragment? }
    val position = { (room()?.binding?.rvChat?.adapter as FeedAdapter?)?.currentList.orEmpty().indexOfFirst { kind.isInstance(it) } }
    waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); position() >= 0 }
    // Scrolled first because findViewHolderForAdapterPosition returns null for positions that are
    // not laid out.
    room()!!.binding.rvChat.scrollToPosition(position())
    waitUntil { room()!!.binding.rvChat.findViewHolderForAdapterPosition(position()) != null }
    room()!!.binding.rvChat.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    waitUntil { tab.childFragmentManager.findFragmentByTag(tag)?.isAdded == true }
    val arguments = tab.childFragmentManager.findFragmentByTag(tag)!!.requireArguments()
    // The arguments are read before popping, and the pop brings the room back for the next card.
    tab.childFragmentManager.popBackStackImmediate()
    return arguments
}
