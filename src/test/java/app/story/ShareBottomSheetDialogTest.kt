package app.story

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.TextView
import app.comment.CommentDialogFragment
import app.feed.FeedFragment
import chatlist.ui.DAVE
import chatlist.ui.daveWrites
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ShareBottomSheetDialogTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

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
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":7,"content":[{"type":"plain","text":"nice story"}]}""", DAVE)

        // The room grid: pick the room, add a line, send.
        var sheet = openShareSheet(home)
        waitUntil { sheet.binding.rvChatroom.childCount > 0 }
        sheet.binding.rvChatroom.getChildAt(0).performClick()
        waitUntil { sheet.getComments().size == 1 }
        assertEquals(View.VISIBLE, sheet.binding.llInput.visibility)
        sheet.binding.commentInput.setText("look at this")
        sheet.binding.llSend.performClick()
        waitUntil { sharedComments() == 1 }

        // The user search: pick dave there, then send from the sheet.
        sheet = openShareSheet(home)
        sheet.binding.llSearchBar.performClick()
        waitUntil { later(); fragments(home.supportFragmentManager).any { it is ShareSearchDialog && it.view != null } }
        val search = fragments(home.supportFragmentManager).filterIsInstance<ShareSearchDialog>().first()
        waitUntil { search.binding.rvChat.childCount > 0 }
        assertEquals("@dave", search.binding.rvChat.getChildAt(0).requireViewById<TextView>(R.id.tvUserId).text.toString())
        search.binding.rvChat.getChildAt(0).performClick()
        waitUntil { later(); sheet.getComments().size == 1 }
        sheet.binding.llSend.performClick()
        waitUntil { sharedComments() == 2 }
        val card = server.get("/mobile/share/v4/card/comment?storyId=7&commentId=1", DAVE)
        assert("\"text\":\"nice story\"" in card) { card }
    }

    @Test
    fun sharesACommentToOtherAppsThroughTheSystemChooser() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        val home = reachHome(server)
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":7,"content":[{"type":"plain","text":"nice story"}]}""", DAVE)

        val sheet = openShareSheet(home)
        sheet.binding.ivShareToOther.performClick()

        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("nice story\n", send.getStringExtra(Intent.EXTRA_TEXT))
        waitUntil { !sheet.isAdded }
    }

    /** Opens story 7's comments from the feed and taps the comment's share button. */
    private fun openShareSheet(home: HomeActivity): ShareBottomSheetDialog {
        if (fragments(home.supportFragmentManager).none { it is CommentDialogFragment }) {
            fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first().onCommentClick(7L)
        }
        waitUntil { fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().any { it.view != null && it.binding.rvComment.childCount > 0 } }
        val comments = fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().first()
        later()
        comments.binding.rvComment.getChildAt(0).requireViewById<View>(R.id.ivActionMessage).performClick()
        // The sheet sets up its transition listener 250 ms after it opens.
        waitUntil { later(); fragments(home.supportFragmentManager).any { it is ShareBottomSheetDialog && it.isResumed } }
        return fragments(home.supportFragmentManager).filterIsInstance<ShareBottomSheetDialog>().first { it.isResumed }
    }
}

/** Runs the main looper's tasks due in the next 300 ms (the sheet's delayed steps). */
private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

internal fun fragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
