/*
 * Checks the share sheet and related share buttons under Robolectric against a StandInServer rule
 * that each test seeds. Comments are shared into a chat room either through the sheet's room grid
 * or through its user search, and the server's stored messages are counted afterwards. Stories, a
 * hashtag and the user's own profile go through sendToTheRoom, and their cards are then opened
 * from the room. Other apps receive text through the system chooser, which sharedText reads back.
 * openShareSheet reaches the sheet from the feed's comment dialog, and the file-level later
 * advances the main looper by 300 ms so the sheet's delayed steps run, which is why it appears
 * inside many waitUntil polls.
 */
package app.story

import addfriend.AddFriendFragment
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentDialogFragment
import app.chat.viewholder.FeedAdapter
import app.chat.viewholder.openCard
import app.chat.viewholder.openRoom
import chatlist.ui.notificationTab
import app.chatroom.message.MeMiinHashTag
import app.chatroom.message.StoryMessage
import app.chatroom.message.UserMessage
import app.feed.FeedFragment
import app.hashtag.HashtagFragment
import app.story4.UserProfileFragment
import search.ui.ExploreFragment
import tw.welvivel.miin.shownTexts
import chatlist.ui.DAVE
import chatlist.ui.daveWrites
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.fragments
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ShareBottomSheetDialogTest {

    @get:Rule
    val server = StandInServer()

    /** The comment links stored in carol's room with dave. */
    private fun sharedComments() = Regex("\"type\":\"comment\"").findAll(
        server.get("/mobile/chat/v6/message:list?roomId=room-1-2&limit=50&cursor=", DAVE)
    ).count()

    @Test
    fun sharesACommentToARoomAndThroughTheUserSearch() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        val home = reachHome(server)
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, DAVE)
        daveWrites(server, "hi carol")
        // Story 7's comment is the one openShareSheet reaches; the card check at the end finds it
        // as comment 1.
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":7,"content":[{"type":"plain","text":"nice story"}]}""", DAVE)
        // A second user makes the search suggest two people before filtering.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"erin"}""", "stub.google:erin")

        // The room grid: pick the room, add a line, send.
        var sheet = openShareSheet(home)
        // Waits until the room grid has rows to tap.
        waitUntil { sheet.binding.rvChatroom.childCount > 0 }
        // Picking the room updates its row in place: the same room, now selected.
        val updates = mutableListOf<String>()
        // Records each change, insertion and removal the adapter reports, so the assertion can
        // show that the pick was a single in-place change at position 0.
        sheet.chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { updates += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updates += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updates += "removed $positionStart" }
        })
        sheet.binding.rvChatroom.getChildAt(0).performClick()
        waitUntil { sheet.getComments().size == 1 }
        assertEquals(listOf("changed 0"), updates)
        // Selecting a room must reveal the input row for an accompanying line.
        assertEquals(View.VISIBLE, sheet.binding.llInput.visibility)
        sheet.binding.commentInput.setText("look at this")
        sheet.binding.llSend.performClick()
        // Waits until the server has stored the first comment link.
        waitUntil { sharedComments() == 1 }

        // The user search: pick dave there, then send from the sheet.
        sheet = openShareSheet(home)
        sheet.binding.llSearchBar.performClick()
        // later runs inside each poll, so the sheet's delayed work proceeds while the test waits
        // for the search dialog to get a view.
        waitUntil { later(); fragments(home.supportFragmentManager).any { it is ShareSearchDialog && it.view != null } }
        val search = fragments(home.supportFragmentManager).filterIsInstance<ShareSearchDialog>().first()
        waitUntil { search.binding.rvChat.adapter!!.itemCount == 2 } // dave and erin are suggested
        search.binding.etSearch.setText("dav")
        // Fires the keyboard's search action, which must narrow the two suggestions to one match.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.binding.rvChat.adapter!!.itemCount == 1 }
        assertEquals("@dave", search.binding.rvChat.getChildAt(0).requireViewById<TextView>(R.id.tvUserId).text.toString())
        search.binding.rvChat.getChildAt(0).performClick()
        // Picking a user in the search hands the selection back to the sheet, which must then hold
        // one pick.
        waitUntil { later(); sheet.getComments().size == 1 }
        sheet.binding.llSend.performClick()
        waitUntil { sharedComments() == 2 }
        // The card for comment 1 on story 7 must carry the comment's text; the lambda supplies the
        // body as the failure message.
        val card = server.get("/mobile/share/v4/card/comment?storyId=7&commentId=1", DAVE)
        assert("\"text\":\"nice story\"" in card) { card }
    }

    @Test
    fun sharesAStoryAUserAndAHashtagToARoomWhereTheirCardsArrive() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        // A story tagged rain; its id must be 1, the id the story card's page receives at the end.
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","tags":["rain"]}""", DAVE)
        val home = reachHome(server)
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, DAVE)
        daveWrites(server, "hi carol")

        // A story from its row on a hashtag page, opened from the search tab, then the hashtag itself.
        home.binding.bottomNavigation.selectedItemId = R.id.navigationSearch
        waitUntil { fragments(home.supportFragmentManager).any { it is ExploreFragment && it.isResumed } }
        // Calls the tag handler directly instead of tapping a tag view.
        fragments(home.supportFragmentManager).filterIsInstance<ExploreFragment>().first().onTagClick("rain")
        waitUntil { fragments(home.supportFragmentManager).any { it is HashtagFragment && "Rain in Taipei" in it.view?.shownTexts().orEmpty() } }
        val hashtag = fragments(home.supportFragmentManager).filterIsInstance<HashtagFragment>().first()
        // The first row's share icon shares the story; the page's own icon then shares the
        // hashtag.
        hashtag.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.ivShare)!!.performClick()
        sendToTheRoom(home, "story")
        hashtag.binding.ivShare.performClick()
        sendToTheRoom(home, "hashtag")

        // Me, from my profile.
        home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        // Waits until the profile has its model, so its share button has a user to share.
        waitUntil { fragments(home.supportFragmentManager).any { it is UserProfileFragment && it.currentModel != null } }
        fragments(home.supportFragmentManager).filterIsInstance<UserProfileFragment>().first().binding.ivShare.performClick()
        sendToTheRoom(home, "user")

        // The room shows the three cards as mine; the story and hashtag cards open their pages.
        val room = openRoom(home)
        waitUntil {
            // Polls with later until the room's message list holds a story card, a user card and a
            // hashtag card.
            later()
            (room.binding.rvChat.adapter as FeedAdapter).currentList.run { any { it is StoryMessage } && any { it is UserMessage } && any { it is MeMiinHashTag } }
        }
        val tab = notificationTab(home)!!
        // The values openCard returns for the story card and the hashtag card must carry story id
        // 1 and the query rain.
        assertEquals(1L, openCard(tab, StoryMessage::class.java, "StoryFragment").getLong("keyStoryId"))
        assertEquals("rain", openCard(tab, MeMiinHashTag::class.java, "HashtagFragment").getString("keyQuery"))
    }

    /** In the share sheet just opened: picks carol's room with dave and sends; waits until the room holds a [type] link. */
    private fun sendToTheRoom(home: HomeActivity, type: String) {
        // Waits for a resumed sheet; first with isResumed skips a sheet that is still closing from
        // an earlier share.
        waitUntil { later(); fragments(home.supportFragmentManager).any { it is ShareBottomSheetDialog && it.isResumed } }
        val sheet = fragments(home.supportFragmentManager).filterIsInstance<ShareBottomSheetDialog>().first { it.isResumed }
        waitUntil { sheet.binding.rvChatroom.childCount > 0 }
        sheet.binding.rvChatroom.getChildAt(0).performClick()
        waitUntil { sheet.getComments().size == 1 }
        sheet.binding.llSend.performClick()
        // Done once the sheet has been removed and the room on the server holds a message of the
        // given type.
        waitUntil { !sheet.isAdded && "\"type\":\"$type\"" in server.get("/mobile/chat/v6/message:list?roomId=room-1-2&limit=50&cursor=", DAVE) }
    }

    @Test
    fun sharesACommentAndMyProfileLinkToOtherApps() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        val home = reachHome(server)
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":7,"content":[{"type":"plain","text":"nice story"}]}""", DAVE)

        val sheet = openShareSheet(home)
        // Sharing to other apps must hand the comment text, with a trailing newline, to the
        // chooser, after which the sheet closes.
        sheet.binding.ivShareToOther.performClick()
        assertEquals("nice story\n", sharedText(home))
        waitUntil { !sheet.isAdded }

        // My business card (search tab, add friend): its share button sends my profile link (its QR code: SearchTest).
        home.binding.bottomNavigation.selectedItemId = R.id.navigationSearch
        waitUntil { fragments(home.supportFragmentManager).any { it is ExploreFragment && it.isResumed } }
        fragments(home.supportFragmentManager).filterIsInstance<ExploreFragment>().first().binding.ivAddUser.performClick()
        // Waits until the add-friend page shows the signed-in user's handle.
        waitUntil { fragments(home.supportFragmentManager).any { it is AddFriendFragment && it.view?.shownTexts().orEmpty().contains("@carol") } }
        val card = fragments(home.supportFragmentManager).filterIsInstance<AddFriendFragment>().first().binding
        card.btnShare.performClick()
        // The shared text must be the username, a newline and the profile link.
        assertEquals("carol\nhttps://miin.example/user/2", sharedText(home))
    }

    /** The text the app last handed to the system chooser. */
    private fun sharedText(home: HomeActivity): String? {
        // Takes the next recorded start, consuming it, and requires a chooser that wraps a send
        // intent.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    /** Opens story 7's comments from the feed and taps the comment's share button. */
    private fun openShareSheet(home: HomeActivity): ShareBottomSheetDialog {
        // Asks the feed for story 7's comments only when no comment dialog is open, so repeated
        // calls reuse the open dialog.
        if (fragments(home.supportFragmentManager).none { it is CommentDialogFragment }) {
            fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first().onCommentClick(7L)
        }
        waitUntil { fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().any { it.view != null && it.binding.rvComment.childCount > 0 } }
        val comments = fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().first()
        // Runs pending delayed tasks before the first comment's share action is tapped.
        later()
        comments.binding.rvComment.getChildAt(0).requireViewById<View>(R.id.ivActionMessage).performClick()
        // The sheet sets up its transition listener 250 ms after it opens.
        waitUntil { later(); fragments(home.supportFragmentManager).any { it is ShareBottomSheetDialog && it.isResumed } }
        return fragments(home.supportFragmentManager).filterIsInstance<ShareBottomSheetDialog>().first { it.isResumed }
    }
}

/** Runs the main looper's tasks due in the next 300 ms (the sheet's delayed steps). */
private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
