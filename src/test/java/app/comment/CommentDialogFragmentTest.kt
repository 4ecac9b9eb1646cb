package app.comment

import android.Manifest
import app.story2.FeedItem
import app.ui.screen.UserPageFragment
import app.ui.sheet.WebViewBottomSheet
import tw.welvivel.miin.storyPage
import org.robolectric.annotation.GraphicsMode
import tw.welvivel.miin.openStory
import tw.welvivel.miin.pickPicture
import tw.welvivel.miin.daveSpeaks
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
import app.content.PreviewView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import tw.welvivel.miin.R
import android.view.ViewGroup
import android.widget.TextView
import app.feed.FeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.fragments
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class CommentDialogFragmentTest {

    @get:Rule
    val server = StandInServer()
    private val storyId = 7L

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun postsTextImageAndReplyCommentsWithSuggestionsButNotAnEmptyOne() {
        daveComments("first")
        val home = reachHome(server)
        val sheet = openComments(home)
        val input = sheet.binding.commentInput

        sheet.binding.commentSend.performClick()
        input.append("@da")
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); sheet.commentViewModel.defaultMentions.value.any { it.username == "@dave" } }
        input.setText("hello #kotlin")
        sheet.binding.commentSend.performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "hello" in it } }
        input.setText("")
        input.append("#kot")
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); sheet.commentViewModel.defaultHashtags.value.any { it.text.removePrefix("#") == "kotlin" } }
        input.setText("")

        row(sheet, "first").requireViewById<View>(R.id.ivActionComment).performClick()
        input.append("thanks")
        sheet.binding.commentSend.performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "thanks" in it } }

        // An image alone is enough: the camera button opens the app's image picker, whose pick the sheet sends.
        input.setText("")
        pickPicture(home, sheet.binding.ivCamera)
        waitUntil { sheet.binding.ivSelectedImage.isShown }
        sheet.binding.commentSend.performClick()
        waitUntil { """"imageKey":"comment-image-1"""" in server.get("/test/comments", "stub.google:carol") }
        assertTrue(Regex(""""comment-image-1":(\d+)""").find(server.get("/test/comments", "stub.google:carol"))!!.groupValues[1].toInt() > 0)
        // The image went with that comment: its preview goes, and the next comment is sent without it.
        waitUntil { !sheet.binding.ivSelectedImage.isShown && !sheet.binding.ivDeleteSelectedImage.isShown && sheet.binding.ivCamera.isShown }
        input.setText("And one without a picture")
        sheet.binding.commentSend.performClick()
        waitUntil { "And one without a picture" in server.get("/test/comments", "stub.google:carol") }
        assertTrue(server.get("/test/comments", "stub.google:carol"), Regex(""""And one without a picture"[^]]*],"imageKey":null""") in server.get("/test/comments", "stub.google:carol"))

        val stored = server.get("/mobile/story/v5/comment:list?storyId=$storyId", "stub.google:carol")
        assertTrue(stored, """"data":{"hashtag":"#kotlin","query":"#kotlin"}""" in stored)
        assertTrue(stored, """"data":{"userId":1,"nickname":"dave"}""" in stored && """"text":" thanks"""" in stored)
        assertEquals(5, Regex("\"commentId\"").findAll(stored).count())
    }

    @Test
    fun reactsToAComment() {
        daveComments("nice story")
        val sheet = openComments(reachHome(server))

        row(sheet, "nice story").requireViewById<View>(R.id.ivActionEmoji).performClick()
        waitUntil { row(sheet, "nice story").requireViewById<View>(R.id.llReactionCounter).isShown }

        assertTrue(server.get("/mobile/story/v5/comment:list?storyId=$storyId", "stub.google:dave").contains(""""myReaction":false,"reactionCount":1"""))
    }

    /** Play on either of two voice comments plays it (its row alone shows it playing, the other Play and no time); a voice comment recorded from the
     *  open sheet after a text one is posted and shows on the sheet (the box empties after
     *  the text is sent and the sound button returns); a text comment there shows no voice time; the mic panel fits its sheet. */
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
        daveComments("first")
        for (text in listOf("one", "two")) daveSpeaks(server, storyId, text)
        val home = reachHome(server)
        val sheet = openComments(home)
        // Dave's two voice comments: Play on each plays it, and its row (alone) turns to its playing state.
        for ((played, other) in listOf("one" to "two", "two" to "one")) {
            row(sheet, played).requireViewById<View>(R.id.playingLayout).performClick()
            waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); row(sheet, played).requireViewById<View>(R.id.playing).isShown }
            assertFalse(row(sheet, played).requireViewById<View>(R.id.playingDefault).isShown)
            assertTrue(row(sheet, other).requireViewById<View>(R.id.playingDefault).isShown)
            assertEquals("", row(sheet, other).requireViewById<TextView>(R.id.audioTime).text.toString()) // a stopped one shows no time
        }
        sheet.binding.commentInput.setText("so wet")
        assertFalse(sheet.binding.talmeRen.isShown)
        sheet.binding.commentSend.performClick()
        waitUntil { sheet.binding.commentInput.text.isEmpty() && sheet.binding.talmeRen.isShown }

        sheet.binding.talmeRen.performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is TalmeRenDialogFragment && it.view != null } }
        val panel = fragments(home.supportFragmentManager).filterIsInstance<TalmeRenDialogFragment>().first()
        // The panel, its tip on top, shows whole inside its sheet.
        val shown = android.graphics.Rect().also { panel.binding.microphoneLayout.getGlobalVisibleRect(it) }
        assertEquals(panel.binding.microphoneLayout.height, shown.height())
        val microphone = TalmeRenListener(panel, panel.binding)
        microphone.onRecordStart()
        repeat(50) { idleMain(); Thread.sleep(30) }
        microphone.onSendRecord()
        waitUntil { server.get("/test/comments", "stub.google:carol").contains(""""audioKey":"comment-audio-3"""") }
        waitUntil { sheet.commentAdapter.itemCount == 5 } // the open sheet shows it
        sheet.binding.rvComment.scrollToPosition(0)
        idleMain()
        assertEquals("", row(sheet, "first").requireViewById<TextView>(R.id.audioTime).text.toString())

        val uploaded = Regex(""""comment-audio-3":(-?\d+)""").find(server.get("/test/comments", "stub.google:carol"))!!.groupValues[1].toInt()
        assertTrue("$uploaded bytes", uploaded > 10_000)
    }

    /** One's own comment is edited from its menu (on the sheet and on the story page, which shows the edit); an empty or too long text gets an alert. */
    @Test
    fun editsOwnComment() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", "stub.google:dave")
        val home = reachHome(server)
        carolComments("typo hre")
        val sheet = openComments(home)

        menu(sheet, "typo hre", R.id.comment_edit)
        waitUntil { fragments(home.supportFragmentManager).any { it is CommonEditDialogFragment && it.view != null } }
        val edit = fragments(home.supportFragmentManager).filterIsInstance<CommonEditDialogFragment>().first()
        waitUntil { edit.binding.commentInput.text.toString() == "typo hre" }
        // An empty text or one over 1,000 characters is refused with an alert, and the editor stays.
        for ((text, message) in listOf("" to home.getString(R.string.error_empty_content), "a".repeat(1001) to home.getString(R.string.error_content_too_long, 1000))) {
            edit.binding.commentInput.setText(text)
            edit.binding.update.performClick()
            waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val alert = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(message, alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        edit.binding.commentInput.setText("typo here")
        edit.binding.update.performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "typo here" in it } }

        assertTrue(server.get("/mobile/posting/v5/comment?commentId=1", "stub.google:carol").contains(""""text":"typo here""""))

        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":1,"text":"tpyo"}""", "stub.google:carol")
        sheet.dismiss()
        val page = openStory(home, "Rain in Taipei")
        pageMenu(home, R.id.comment_edit)
        val pageEdit = { fragments(home.supportFragmentManager).filterIsInstance<CommonEditDialogFragment>().firstOrNull { it.view != null && it.binding.commentInput.text.toString() == "tpyo" } }
        waitUntil { pageEdit() != null }
        pageEdit()!!.binding.run { commentInput.setText("typo"); update.performClick() }
        waitUntil { page.recyclerViewAdapter.currentList.any { it is FeedItem.Comment && it.comment.contents.toString().contains("text=typo)") } }
    }

    @Test
    fun deletesOwnComment() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", "stub.google:dave")
        val home = reachHome(server)
        carolComments("oops")
        val sheet = openComments(home)

        menu(sheet, "oops", R.id.comment_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { sheet.binding.llEmptyComment.isShown && sheet.binding.rvComment.adapter!!.itemCount == 0 }

        assertTrue(server.get("/mobile/story/v5/comment:list?storyId=$storyId", "stub.google:carol").contains(""""comments":[]"""))

        // The story page's delete: the comment row's more button, its menu's delete, and the confirm.
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":1,"text":"typo"}""", "stub.google:carol")
        sheet.dismiss()
        val page = openStory(home, "Rain in Taipei")
        pageMenu(home, R.id.comment_delete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { page.recyclerViewAdapter.currentList.none { it is FeedItem.Comment } }
        assertTrue(server.get("/mobile/story/v5/comment:list?storyId=1", "stub.google:carol").contains(""""comments":[]"""))
    }

    /** Blocking a commenter from his comment's menu hides it behind the blocked row, whose tap asks to unblock him by name; the unblock brings it back under his name. */
    @Test
    fun blocksAndUnblocksACommenter() {
        daveComments("hi carol")
        val home = reachHome(server)
        val sheet = openComments(home)

        menu(sheet, "hi carol", R.id.comment_block_user)
        waitUntil { texts(sheet.binding.rvComment) == listOf(home.getString(R.string.comment_sheet_blocked)) }
        sheet.binding.rvComment.getChildAt(0).performClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.alert_comment_unblock_content, "dave"), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { texts(sheet.binding.rvComment).any { "hi carol" in it } }
        assertEquals("dave", row(sheet, "hi carol").requireViewById<TextView>(R.id.username).text.toString())
    }

    /**
     * A link opens the web sheet; a link of the app's own opens its target, which the server
     * tells (here story 1). The same in the text of story 1 on its page, where a mention opens the
     * user's page and a hashtag its page.
     */
    @Test
    fun aLinkInACommentOpensTheWebSheetOrItsTargetInTheApp() {
        daveLinks()
        server.send("POST", "/mobile/posting/v5/story", """{"title":[{"type":"plain","text":"Rain in Taipei"}],"content":$LINKS,"coverKeys":[],"videoKeys":[],"audioKey":""}""", "stub.google:dave")
        val home = reachHome(server)

        tap(openComments(home), "https://example.com/rain")
        waitUntil { fragments(home.supportFragmentManager).any { it is WebViewBottomSheet } }
        val web = fragments(home.supportFragmentManager).filterIsInstance<WebViewBottomSheet>().single()
        assertEquals("https://example.com/rain", web.requireArguments().getString("keyUrl"))
        web.dismiss()

        tap(openComments(home), "https://miin.example/story/1")
        waitUntil { storyPage(home.supportFragmentManager)?.storyId == 1L }

        tapInStory(home, "https://example.com/rain")
        waitUntil { fragments(home.supportFragmentManager).any { it is WebViewBottomSheet } }
        fragments(home.supportFragmentManager).filterIsInstance<WebViewBottomSheet>().single().dismiss()
        tapInStory(home, "#cats")
        waitUntil { fragments(home.supportFragmentManager).any { it is HashtagFragment && it.requireArguments().getString("keyQuery") == "cats" } }
        fragments(home.supportFragmentManager).filterIsInstance<HashtagFragment>().single().parentFragmentManager.popBackStackImmediate()
        tapInStory(home, "dave")
        waitUntil { fragments(home.supportFragmentManager).any { it is UserPageFragment && it.requireArguments().getLong("keyUserId") == 1L } }
        fragments(home.supportFragmentManager).filterIsInstance<UserPageFragment>().single().parentFragmentManager.popBackStackImmediate()
        val page = storyPage(home.supportFragmentManager)
        tapInStory(home, "https://miin.example/story/1")
        waitUntil { storyPage(home.supportFragmentManager).let { it !== page && it?.storyId == 1L } }
    }

    @Test
    fun aHashtagInACommentOpensItsPage() {
        daveLinks()
        val home = reachHome(server)

        tap(openComments(home), "#cats")
        waitUntil { fragments(home.supportFragmentManager).any { it is HashtagFragment } }
        assertEquals("cats", fragments(home.supportFragmentManager).filterIsInstance<HashtagFragment>().single().requireArguments().getString("keyQuery")?.removePrefix("#"))
    }

    /** A comment (its menu on the sheet and on the story page), its author (a mention opens their page; its more dialog) and a story (its page's menu) are reported; each report thanks and closes. */
    @Test
    fun reportsACommentAUserAndAStoryWithTheirCategoryAndText() {
        daveLinks()
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", "stub.google:dave")
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":1,"text":"Buy now"}""", "stub.google:dave")
        val home = reachHome(server)

        menu(openComments(home), "#cats", R.id.comment_report)
        report(home, null) // the category preselected
        tap(openComments(home), "dave")
        waitUntil { fragments(home.supportFragmentManager).any { it is UserPageFragment && it.model != null } }
        fragments(home.supportFragmentManager).filterIsInstance<UserPageFragment>().single().binding.ivMore.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvReport)!!.performClick()
        report(home, "a fake account")
        fragments(home.supportFragmentManager).filterIsInstance<UserPageFragment>().forEach { it.parentFragmentManager.popBackStack() }
        openStory(home, "Rain in Taipei")
        pageMenu(home, R.id.comment_report)
        report(home, null) // its thanks leaves the page too (two steps back)
        val page = openStory(home, "Rain in Taipei")
        waitUntil { page.storyItem != null }
        page.binding.iconOption.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.report_story)) }
        report(home, "spam")

        val sent = server.get("/test/feedback", "stub.google:carol")
        assertTrue(sent, """"category":"abuse_comment","content":"Porn","metadata":{"commentId":1}""" in sent)
        assertTrue(sent, """"category":"abuse_comment","content":"Porn","metadata":{"commentId":2}""" in sent)
        assertTrue(sent, """"category":"abuse_user","content":"a fake account","metadata":{"userId":1}""" in sent)
        assertTrue(sent, """"category":"abuse_story","content":"spam","metadata":{"storyId":1}""" in sent)
    }

    /** Dave comments on the story with a link, a mention of himself, a hashtag and a link of the app's own. */
    private fun daveLinks() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":$storyId,"content":$LINKS}""", "stub.google:dave")
    }

    /** Taps [text] in the comment that shows it. */
    private fun tap(sheet: CommentDialogFragment, text: String) = tap(row(sheet, text).requireViewById(R.id.commentContent), text)

    private fun tap(content: TextView, text: String) {
        val at = content.text.indexOf(text)
        (content.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(content)
        repeat(10) { idleMain(); Thread.sleep(20) }
    }

    /** Taps [text] in the story page's text: the preview card of a link, or the span of a mention or hashtag. */
    private fun tapInStory(home: HomeActivity, text: String) {
        waitUntil { storyPage(home.supportFragmentManager)?.view?.findViewById<ViewGroup>(R.id.storyText)?.childCount ?: 0 > 0 }
        val story = storyPage(home.supportFragmentManager)!!.requireView().findViewById<ViewGroup>(R.id.storyText)!!
        val parts = (0 until story.childCount).map(story::getChildAt)
        val link = parts.filterIsInstance<PreviewView>().firstOrNull { it.url == text }
        if (link != null) link.getChildAt(0).performClick().also { repeat(10) { idleMain(); Thread.sleep(20) } }
        else tap(parts.filterIsInstance<TextView>().first { text in it.text }, text)
    }

    /** On the report screen: picks Other with [reason] (or keeps the preselected category), sends, and takes the thanks. */
    private fun report(home: HomeActivity, reason: String?) {
        waitUntil { fragments(home.supportFragmentManager).any { it is QuareNexFragment && it.view != null } }
        val report = fragments(home.supportFragmentManager).filterIsInstance<QuareNexFragment>().first()
        if (reason != null) {
            report.binding.list.getChildAt(1).performClick()
            idleMain()
            report.binding.list.getChildAt(1).requireViewById<TextView>(R.id.etOtherReason).setText(reason)
        }
        report.binding.button.performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { fragments(home.supportFragmentManager).none { it is QuareNexFragment } }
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

    /** Picks [item] from the more menu of the story page's (first) comment row. */
    private fun pageMenu(home: HomeActivity, item: Int) {
        waitUntil { storyPage(home.supportFragmentManager)?.view != null }
        val page = storyPage(home.supportFragmentManager)!!
        val list = page.binding.storyRecyclerView
        waitUntil { list.scrollToPosition(page.recyclerViewAdapter.currentList.indexOfFirst { it is FeedItem.Comment }); list.findViewById<View>(R.id.moreButton) != null }
        list.findViewById<View>(R.id.moreButton)!!.performClick()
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** A link, a mention of Dave, a hashtag and a link of the app's own, as the app sends spans. */
        const val LINKS = """[{"type":"link","text":"https://example.com/rain"},{"type":"plain","text":" by "},
            {"type":"mention","text":"@dave","userId":1},{"type":"plain","text":" "},{"type":"hashtag","query":"#cats"},{"type":"plain","text":" "},
            {"type":"link","text":"https://miin.example/story/1","isMiin":true}]"""
    }
}
