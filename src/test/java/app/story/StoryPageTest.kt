package app.story

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.widget.TextView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.NerFragment
import app.feed.FeedFragment
import app.feed.FeedPageFragment
import app.post.CreateStoryFragment
import app.story2.FeedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowPopupMenu
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.finishUpload
import tw.welvivel.miin.fragments
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.openStory
import tw.welvivel.miin.pickPicture
import tw.welvivel.miin.daveSpeaks
import tw.welvivel.miin.picture
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.storyPage
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole page is laid out
class StoryPageTest {

    @get:Rule
    val server = StandInServer()

    /** A feed card opens the story page (text, cover, audio, facts, related stories, comments, entity chips); a swipe moves along the feed's list.
     *  On the page: Play on either of two voice comments plays it, its row alone showing it; a second tap or the clip's end
     *  returns it to Play, and the story's Play then loads the story's audio again.
     *  From the page: its comment box sends a hashtag as a hashtag, and suggests users for "@da", whose pick is sent as a mention;
     *  after a send its Gallery and Camera each attach a picture to the next comment. */
    @Test
    fun aFeedCardOpensTheStoryPageAndSwipesAlongTheList() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Tea season","tags":["tea"]}""", DAVE)
        server.send("POST", "/stand-in/ner", """{"name":"Taipei"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","content":"Wet streets","tags":["tea"],"ners":[1],
            "cover":["https://assets.example/rain.jpg"],"audio":["https://assets.example/rain.mp3"],
            "facts":[{"title":"Rain fact","url":"https://example.com/fact","sourceName":"Checkers","factuality":"FACT"}]}""", DAVE)
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":2,"text":"So wet"}""", DAVE)
        for (text in listOf("Listen to the rain", "Thunder at noon")) daveSpeaks(server, 2, text) // two voice comments
        val home = reachHome(server)
        val page = openStory(home, "Rain in Taipei")

        // the story's title and text share one RichTextView (storyText)
        waitUntil { page.view?.shownTexts().orEmpty().joinToString("\n").let { shown -> listOf("Rain in Taipei", "Wet streets", "So wet", "Thunder at noon").all { it in shown } } }
        assertEquals(1, page.view!!.findViewById<LinearLayout>(R.id.llExpanded)?.childCount) // the cover
        assertEquals("https://assets.example/rain.mp3", page.player.currentMediaItem?.localConfiguration?.uri.toString())
        for ((played, other) in listOf("Listen" to "Thunder", "Thunder" to "Listen")) {
            voiceRow(page, played).requireViewById<View>(R.id.playingLayout).performClick()
            waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); playing(page, played) }
            assertFalse(playing(page, other))
        }
        voiceRow(page, "Thunder").requireViewById<View>(R.id.playingLayout).performClick()
        waitUntil { !playing(page, "Thunder") && !page.player.isPlaying }
        voiceRow(page, "Listen").requireViewById<View>(R.id.playingLayout).performClick()
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); playing(page, "Listen") }
        page.player.seekTo(page.player.duration - 200)
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); !playing(page, "Listen") }
        page.binding.iconPlayerControl.performClick()
        assertEquals("https://assets.example/rain.mp3", page.player.currentMediaItem?.localConfiguration?.uri.toString())
        showsRow(page, "FactCheck", "Rain fact")
        showsRow(page, "SimilarStory", "Tea season") // the related story
        page.binding.commentInput.setText("Second round #dessert")
        page.binding.commentSend.performClick()
        waitUntil { """"data":{"hashtag":"#dessert","query":"#dessert"}""" in server.get("/mobile/story/v5/comment:list?storyId=2", CAROL) }
        waitUntil { page.recyclerViewAdapter.currentList.count { it is FeedItem.Comment } == 4 } // the page shows it
        // After a send the box offers Gallery and Camera: a picture from the app's picker goes with the next comment.
        pickPicture(home, page.binding.ivCamera)
        waitUntil { page.binding.ivSelectedImage.isShown }
        page.binding.commentSend.performClick()
        waitUntil { """"imageKey":"comment-image-3"""" in server.get("/test/comments", CAROL) }
        assertTrue(Regex(""""comment-image-3":(\d+)""").find(server.get("/test/comments", CAROL))!!.groupValues[1].toInt() > 0)
        waitUntil { !page.binding.ivSelectedImage.isShown && page.binding.ivCamera.isShown }
        // Camera: the camera app writes its picture to the entry the page hands it and answers OK.
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        page.binding.ivPicker.performClick()
        val camera = shadowOf(home).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        shadowOf(home.contentResolver).registerInputStreamSupplier(output) { picture().inputStream() }
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitUntil { page.binding.ivSelectedImage.isShown }
        page.binding.commentSend.performClick()
        waitUntil { """"imageKey":"comment-image-4"""" in server.get("/test/comments", CAROL) }
        waitUntil { !page.binding.ivSelectedImage.isShown }
        page.binding.commentInput.append("Ask @da")
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); page.binding.commentInput.adapter?.takeIf { it.count > 0 }?.getItem(0)?.toString() == "@dave" }
        waitUntil { page.binding.commentInput.run { showDropDown(); idleMain(); isPopupShowing } }
        page.binding.commentInput.onCommitCompletion(CompletionInfo(0, 0, null)) // a tap on its row
        page.binding.commentSend.performClick()
        waitUntil { """"data":{"userId":1,"nickname":"dave"}""" in server.get("/mobile/story/v5/comment:list?storyId=2", CAROL) }

        page.showSiblingStory(1) // a leftward fling: the feed's next story
        showsRow(page, "Content", "Tea season")
        page.showSiblingStory(-1) // and back
        waitUntil { page.recyclerViewAdapter.currentList.any { it is FeedItem.Content && it.content.storyId == 2L } }
        showsRow(page, "NER", "Taipei") // the entity chip opens the entity's page
        page.binding.storyRecyclerView.findViewById<RecyclerView>(R.id.rvTags)!!.getChildAt(0).performClick()
        waitUntil { page.parentFragmentManager.fragments.any { it is NerFragment } }
    }

    /** The page's more menu edits one's own story (the page and its feed cards show the new text), then deletes it
     *  after confirming; the server no longer has it, the page closes and its feed cards go. */
    @Test
    fun theMoreMenuDeletesOnesOwnStory() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"carol"}""", CAROL)
        server.send("POST", "/mobile/posting/v5/story", """{"title":[{"type":"plain","text":"Rain in Taipei"}],"content":[],"coverKeys":[],"videoKeys":[],"audioKey":""}""", CAROL)
        val home = reachHome(server)
        val page = openStory(home, "Rain in Taipei")
        waitUntil { page.binding.ivAvatar.tag != null && page.storyItem != null }
        val cards = { fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().flatMap { it.view?.shownTexts().orEmpty() } }
        // Edit opens the composer on the story's text; the edit is saved and shown.
        moreMenuItem(page, R.string.option_edit)
        waitUntil { fragments(home.supportFragmentManager).filterIsInstance<CreateStoryFragment>().singleOrNull()?.binding?.content?.text?.startsWith("Rain in Taipei") == true }
        val composer = fragments(home.supportFragmentManager).filterIsInstance<CreateStoryFragment>().single()
        composer.binding.content.setText("Rain in Tainan")
        shadowOf(home.application).clearStartedServices()
        composer.binding.post.performClick()
        finishUpload(home)
        waitUntil { "Rain in Tainan" in page.view?.shownTexts().orEmpty().joinToString("\n") && "Rain in Tainan" in cards() && "Rain in Taipei" !in cards() }

        moreMenuItem(page, R.string.delete_story)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { storyPage(home.supportFragmentManager) == null && "Rain in Tainan" !in cards() }
        assertEquals(404, server.send("GET", "/mobile/posting/v5/story?storyId=1", null, CAROL))
    }

    /** The page's more menu blocks the story's author; the server's follows keep it. The page closes and, with no pull,
     *  the author's feed card turns into a blocked card whose tap unblocks them and shows their story again. */
    @Test
    fun theMoreMenuBlocksAndUnblocksTheAuthor() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", DAVE)
        val home = reachHome(server)
        val page = openStory(home, "Rain in Taipei")
        waitUntil { page.binding.ivAvatar.tag != null && page.storyItem != null }
        val dave = "/mobile/v4/user/page?userId=1"

        moreMenuItem(page, R.string.option_block_user)
        waitUntil { "\"relation\":\"blocking\"" in server.get(dave, CAROL) }
        waitUntil { storyPage(home.supportFragmentManager) == null }
        val feed = fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first()
        waitUntil { feed.binding.secondListView.shownTexts() == listOf(home.getString(R.string.feed_story_blocked)) }
        feed.binding.secondListView.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { "\"relation\":\"none\"" in server.get(dave, CAROL) }
        waitUntil { "Rain in Taipei" in feed.binding.secondListView.shownTexts() }
    }

    /** Opens the page's more menu and taps its item titled [title]. */
    private fun moreMenuItem(page: StoryDetailFragment, title: Int) {
        page.binding.iconOption.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == page.getString(title) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** The page's shown comment row that reads [text]. */
    private fun voiceRow(page: StoryDetailFragment, text: String): View = page.binding.storyRecyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .first { it.findViewById<TextView>(R.id.commentContent)?.text?.contains(text) == true }

    /** Whether the voice comment row that reads [text] shows its playing state, not Play. */
    private fun playing(page: StoryDetailFragment, text: String): Boolean =
        voiceRow(page, text).let { it.requireViewById<View>(R.id.playing).isShown && !it.requireViewById<View>(R.id.playingDefault).isShown }

    /** Scrolls the page to its row of type [row] and waits until it shows [text]. */
    private fun showsRow(page: StoryDetailFragment, row: String, text: String) {
        val list = page.binding.storyRecyclerView
        waitUntil {
            list.scrollToPosition(page.recyclerViewAdapter.currentList.indexOfFirst { it.javaClass.simpleName == row })
            text in list.shownTexts()
        }
    }

    companion object {
        const val CAROL = "stub.google:carol"
        const val DAVE = "stub.google:dave"
    }
}
