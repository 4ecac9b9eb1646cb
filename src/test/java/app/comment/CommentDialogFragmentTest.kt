package app.comment

import android.Manifest
import android.content.DialogInterface
import app.talmeren.TalmeRenDialogFragment
import app.talmeren.TalmeRenListener
import org.robolectric.RuntimeEnvironment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.commentedit.ui.CommonEditDialogFragment
import app.report.QuareNexFragment
import app.hashtag.HashtagFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import tw.welvivel.miin.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.FeedFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class CommentDialogFragmentTest {

    private val server = StandInServer()
    private val storyId = 7L

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    @Test
    fun postsTextAndReplyCommentsWithSuggestionsButNotAnEmptyOne() {
        daveComments("first")
        val sheet = openComments(reachHome(server))
        val input = sheet.binding.commentInput

        sheet.binding.commentSend.performClick()
        input.append("@da")
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); sheet.commentViewModel.defaultMentions.value.any { it.username == "@dave" } }
        input.setText("hello #kotlin")
        sheet.binding.commentSend.performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "hello" in it } }

        row(sheet, "first").requireViewById<View>(R.id.ivActionComment).performClick()
        input.append("thanks")
        sheet.binding.commentSend.performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "thanks" in it } }

        val stored = server.get("/mobile/story/v5/comment:list?storyId=$storyId", "stub.google:carol")
        assertTrue(stored, """"data":{"hashtag":"#kotlin","query":"#kotlin"}""" in stored)
        assertTrue(stored, """"data":{"userId":1,"nickname":"dave"}""" in stored && """"text":" thanks"""" in stored)
        assertEquals(3, Regex("\"commentId\"").findAll(stored).count())
    }

    @Test
    fun reactsToAComment() {
        daveComments("nice story")
        val sheet = openComments(reachHome(server))

        row(sheet, "nice story").requireViewById<View>(R.id.ivActionEmoji).performClick()
        waitUntil { row(sheet, "nice story").requireViewById<View>(R.id.llReactionCounter).isShown }

        assertTrue(server.get("/mobile/story/v5/comment:list?storyId=$storyId", "stub.google:dave").contains(""""myReaction":false,"reactionCount":1"""))
    }

    @Test
    fun recordsAndPostsAVoiceComment() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric's microphone, paced like a real one: 16 kHz 16-bit mono is 32 bytes a millisecond.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
        })
        val home = reachHome(server)
        val sheet = openComments(home)

        sheet.binding.talmeRen.performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is TalmeRenDialogFragment && it.view != null } }
        val panel = fragments(home.supportFragmentManager).filterIsInstance<TalmeRenDialogFragment>().first()
        val microphone = TalmeRenListener(panel, panel.binding)
        microphone.onRecordStart()
        repeat(50) { idleMain(); Thread.sleep(30) }
        microphone.onSendRecord()
        waitUntil { server.get("/test/comments", "stub.google:carol").contains(""""audioKey":"comment-audio-1"""") }

        val uploaded = Regex(""""comment-audio-1":(-?\d+)""").find(server.get("/test/comments", "stub.google:carol"))!!.groupValues[1].toInt()
        assertTrue("$uploaded bytes", uploaded > 10_000)
    }

    @Test
    fun editsOwnComment() {
        val home = reachHome(server)
        carolComments("typo hre")
        val sheet = openComments(home)

        menu(sheet, "typo hre", R.id.comment_edit)
        waitUntil { fragments(home.supportFragmentManager).any { it is CommonEditDialogFragment && it.view != null } }
        val edit = fragments(home.supportFragmentManager).filterIsInstance<CommonEditDialogFragment>().first()
        waitUntil { edit.binding.commentInput.text.toString() == "typo hre" }
        edit.binding.commentInput.setText("typo here")
        edit.binding.update.performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "typo here" in it } }

        assertTrue(server.get("/mobile/posting/v5/comment?commentId=1", "stub.google:carol").contains(""""text":"typo here""""))
    }

    @Test
    fun deletesOwnComment() {
        val home = reachHome(server)
        carolComments("oops")
        val sheet = openComments(home)

        menu(sheet, "oops", R.id.comment_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { sheet.binding.llEmptyComment.isShown }

        assertTrue(server.get("/mobile/story/v5/comment:list?storyId=$storyId", "stub.google:carol").contains(""""comments":[]"""))
    }

    @Test
    fun aHashtagInACommentOpensItsPage() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":$storyId,"content":[{"type":"plain","text":"see "},{"type":"hashtag","query":"#cats"}]}""", "stub.google:dave")
        val home = reachHome(server)
        val sheet = openComments(home)

        val content = row(sheet, "#cats").requireViewById<TextView>(R.id.commentContent)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
        waitUntil { fragments(home.supportFragmentManager).any { it is HashtagFragment } }

        assertEquals("cats", fragments(home.supportFragmentManager).filterIsInstance<HashtagFragment>().single().requireArguments().getString("keyQuery")?.removePrefix("#"))
    }

    @Test
    fun reportsACommentWithItsCategoryAndText() {
        daveComments("rude words")
        val home = reachHome(server)
        val sheet = openComments(home)

        menu(sheet, "rude words", R.id.comment_report)
        waitUntil { fragments(home.supportFragmentManager).any { it is QuareNexFragment && it.view != null } }
        val report = fragments(home.supportFragmentManager).filterIsInstance<QuareNexFragment>().first()
        report.binding.button.performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { fragments(home.supportFragmentManager).none { it is QuareNexFragment } }

        assertTrue(server.get("/test/feedback", "stub.google:carol").contains(""""category":"abuse_comment","content":"""))
        assertTrue(server.get("/test/feedback", "stub.google:carol").contains(""""metadata":{"commentId":1}"""))
    }

    private fun daveComments(text: String) {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":$storyId,"content":[{"type":"plain","text":"$text"}]}""", "stub.google:dave")
    }

    private fun carolComments(text: String) {
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":$storyId,"content":[{"type":"plain","text":"$text"}]}""", "stub.google:carol")
    }

    /** The shown row of the comment whose text holds [text]. */
    private fun row(sheet: CommentDialogFragment, text: String): View {
        val list = sheet.binding.rvComment
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { text in it.requireViewById<TextView>(R.id.commentContent).text.toString() }
    }

    /** Picks [item] from the more menu of the comment that holds [text]. */
    private fun menu(sheet: CommentDialogFragment, text: String, item: Int) {
        row(sheet, text).requireViewById<View>(R.id.ivActionMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        repeat(10) { idleMain(); Thread.sleep(20) }
    }

    /** Opens the comment sheet of [storyId] the way a feed card's comment button does. */
    private fun openComments(home: HomeActivity): CommentDialogFragment {
        val feed = fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first()
        feed.onCommentClick(storyId)
        waitUntil { fragments(home.supportFragmentManager).any { it is CommentDialogFragment && it.view != null } }
        repeat(10) { idleMain(); Thread.sleep(20) }
        return fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().first()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
