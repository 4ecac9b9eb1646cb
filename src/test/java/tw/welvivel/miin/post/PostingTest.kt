/*
 * Drives story posting in HomeActivity under Robolectric and checks each result by reading the
 * story back from the StandInServer rule. Every test reaches home, opens CreateStoryFragment in
 * some way, posts, and then lets finishUpload carry the upload through before it queries the
 * server. The composer helper idles the main looper and then clears the services started so far,
 * so a later nextStartedService check sees only services that the composer itself starts. The
 * voice test replaces the microphone with a source that yields fixed loudness levels and then
 * silence, so the transcript can be checked.
 */
package tw.welvivel.miin.post

import android.app.Activity
import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.widget.TextView
import app.asr.ASRController
import app.composer.WeldeLiaFragment
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import tw.welvivel.miin.ShadowSpeedMediaPlayer
import tw.welvivel.miin.microphone_panel.MicrophoneButton
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.view.isVisible
import app.feed.FeedFragment
import app.feed.FeedPageFragment
import app.model2.CategoryType
import app.model2.Quote
import app.model2.StoryId
import app.navigation2.AppNavigatorHolder
import app.story.ShareBottomSheetDialog
import app.ui.listeners.TrendLevel
import app.post.CreateStoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.finishUpload
import tw.welvivel.miin.fragments
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.picture
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostingTest {

    /**
     * A fresh server per test; each test seeds its own users and stories with server.send before
     * reaching home.
     */
    @get:Rule
    val server = StandInServer()

    /** An empty story is refused; a story with text (a picked hashtag and mention) and an image is posted from the Posting item and shows in the Follow tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStoryWithTextAndAnImageIsPostedFromThePostingItemAndAnEmptyOneIsRefused() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        // The story's harbor tag is what makes "#harb" offer a suggestion below; as the first
        // story it gets id 1, so the new post is story 2.
        server.send("POST", "/stand-in/story", """{"title":"Boats","tags":["harbor"]}""", "stub.google:dave")
        val home = reachHome(server)
        val composer = openComposer(home)

        // Posting before loading ends would not reach the empty-content check, so this waits for
        // the loading view to hide.
        waitUntil { !composer.binding.loadingView.isVisible }
        composer.binding.post.performClick()
        // Any upload service started here would come from this click, since the composer helper
        // cleared earlier ones.
        assertNull(shadowOf(home.application).nextStartedService)
        assertEquals(home.getString(R.string.post_error_empty_content), ShadowToast.getTextOfLatestToast())
        // The refusal must not leave the loading view up.
        assertFalse(composer.binding.loadingView.isVisible)

        composer.binding.ivAddImg.performClick()
        // Answers the image picker that ivAddImg started, as if the user chose the file from
        // picture().
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        idleMain()
        composer.binding.content.setText("Morning\n")
        // "#harb" is completed from its suggestion into "#harbor" followed by a space, and "@da"
        // into "@dave " in the same way, giving the text asserted below.
        pick(composer.binding.content, "#harb")
        composer.binding.content.append("coffee with ")
        pick(composer.binding.content, "@da")
        assertEquals("Morning\n#harbor coffee with @dave ", composer.binding.content.text.toString())
        composer.binding.post.performClick()
        finishUpload(home)

        val story = server.get("/mobile/posting/v5/story?storyId=2", "stub.google:carol")
        // The text is stored in parts: "Morning" as plain text, the hashtag with its query, "
        // coffee with " with its spaces, and the mention carrying dave's userId 1.
        assertTrue(story, story.contains("\"text\":\"Morning\"") && story.contains("\"query\":\"#harbor\"") && story.contains("\"text\":\" coffee with \"")
            && story.contains("\"text\":\"@dave\",\"data\":{\"userId\":1"))
        // Takes the cover's storage key, such as story/cover/ followed by digits, out of the story
        // JSON.
        val cover = Regex("\"key\":\"(story/cover/\\d+)\"").find(story)!!.groupValues[1]
        // The file under that key must hold bytes, so the image really reached storage.
        assertTrue(server.get("/files/$cover", "").isNotEmpty())
        fragments(home.supportFragmentManager).filterIsInstance<FeedPageFragment>().single().binding.tabFollow.performClick()
        // Several FeedFragments exist, and the Following one is chosen by its category.
        val follow = fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first { it.category == CategoryType.Following }
        waitUntil { follow.view?.shownTexts().orEmpty().any { it.startsWith("Morning") } }
    }

    @Test
    fun anEditedStoryIsSaved() {
        val home = reachHome(server)
        // Carol's draft goes straight to the posting API; as the only story it is story 1, the id
        // that is searched and edited below.
        server.send("POST", "/mobile/posting/v5/story", """{"title":[{"type":"plain","text":"Draft"}],"content":[],"coverKeys":[],"videoKeys":[],"audioKey":""}""", "stub.google:carol")

        // The story page's edit action: the composer in edit mode loads the story.
        home.searchNavigator.search(home.supportFragmentManager, StoryId(1))
        val composer = composer(home)
        // The composer fills from the server, so this waits until the old text has loaded.
        waitUntil { composer.binding.content.text.startsWith("Draft") }
        composer.binding.content.setText("Final\nNow with a body")
        composer.binding.post.performClick()
        finishUpload(home)

        val story = server.get("/mobile/posting/v5/story?storyId=1", "stub.google:carol")
        // Story 1 is read again: the new title and body must be there and "Draft" gone, so the
        // edit replaced the story instead of adding one.
        assertTrue(story, story.contains("\"text\":\"Final\"") && story.contains("Now with a body") && !story.contains("Draft"))
    }

    @Test
    fun aStoryIsQuotedIntoANewPost() {
        val home = reachHome(server)
        server.send("POST", "/mobile/posting/v5/story", """{"title":[{"type":"plain","text":"Original"}],"content":[],"coverKeys":[],"videoKeys":[],"audioKey":""}""", "stub.google:carol")
        // A quote of story 1, "Original" by carol, built the same way the feed would pass it.
        val quote = Quote(1, "Original", null, null, "carol", 0L, TrendLevel.Zero, "feed")

        // The filter navigator shows the share sheet for the quote; moving the clock 300 ms lets
        // the sheet appear.
        AppNavigatorHolder.getInstance().appNavigator.filterNavigator.filter(home.supportFragmentManager, quote, null, null, null, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The share-to-app row of that sheet opens the composer with the quote attached.
        home.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheetDialog>().single().binding.ivShareToMiin.performClick()
        val composer = composer(home)
        assertTrue(composer.binding.cvQuote.isVisible && composer.binding.tvTitle.text == "Original")
        composer.binding.post.performClick()
        finishUpload(home)

        val story = server.get("/mobile/posting/v5/story?storyId=2", "stub.google:carol")
        // The new story 2 links back to the quoted story through parentId 1 and carries its title.
        assertTrue(story, story.contains("\"parentId\":1") && story.contains("\"text\":\"Original\""))
    }

    /** Images, audio and videos shared from another app go to Miin; the composer opens pre-filled. */
    @Test
    fun mediaSharedFromAnotherAppOpenTheComposerPrefilled() {
        reachHome(server)
        // A share from another app: an image type, a subject, a text and the file given as clip
        // data.
        val share = Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_SUBJECT, "Seen today").putExtra(Intent.EXTRA_TEXT, "From the hill")
            .apply { clipData = ClipData.newRawUri("", Uri.fromFile(picture())) }
        // Asks the package manager which activity the manifest routes an intent to, or null if
        // none.
        fun target(intent: Intent) = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        assertEquals(HomeActivity::class.java.name, target(share))
        // Single and multiple video shares must land in HomeActivity as well.
        assertEquals(HomeActivity::class.java.name, target(Intent(Intent.ACTION_SEND).setType("video/mp4")))
        assertEquals(HomeActivity::class.java.name, target(Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/mp4")))

        // HomeActivity is launched with the share intent itself, as the system would after
        // resolving it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, share).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val composer = composer(home)
        // The shared image shows up in the composer's image list once the intent is handled.
        waitUntil { composer.imageAdapter.currentList.size == 1 }
        // Subject and text are joined with a newline in the composer's content.
        assertEquals("Seen today\nFrom the hill", composer.binding.content.text.toString())
    }

    /**
     * The composer's voice button opens the voice composer; a hashtag is suggested from the
     * server's stories; the recording streams to the server's ASR websocket, whose transcript
     * (made from the audio: see MiinServer.Asr) joins the caption; the voice story is posted.
     */
    @Test
    @Config(shadows = [ShadowSpeedMediaPlayer::class])
    fun aVoiceStoryIsTranscribedTaggedAndPosted() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","tags":["rain"]}""", "stub.google:dave")
        // The microphone hears two loud stretches and a pause: quarters as loud as 4000, 8000,
        // 12000 and 16000 read "dgjm", 20000 throughout "pppp"; the pause ends the sentence.
        val stretches = ArrayDeque(listOf(listOf(4000, 8000, 12000, 16000), listOf(20000, 20000, 20000, 20000), listOf(0, 0, 0, 0)))
        // Each read takes the next stretch of levels and fills the whole buffer with it.
        ShadowAudioRecord.setSourceProvider { object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Once the three stretches are used up, each read returns 0 bytes after a 10 ms
                // sleep, so the recorder gets nothing more.
                val levels = stretches.removeFirstOrNull() ?: return 0.also { Thread.sleep(10) }
                for (i in 0 until size / 2) {
                    // Samples are 16-bit, so size/2 samples fit. i * 4 / (size / 2) picks the
                    // quarter (0 to 3), and the factor flips the sign on odd samples; for size 8
                    // the first stretch gives 4000, -8000, 12000, -16000.
                    val sample = levels[i * 4 / (size / 2)] * (1 - i % 2 * 2)
                    // Low byte first, then the high byte, as little-endian PCM.
                    data[offset + 2 * i] = sample.toByte()
                    data[offset + 2 * i + 1] = (sample shr 8).toByte()
                }
                // Rounds an odd size down to the even number of bytes actually written.
                return size / 2 * 2
            }
        } }
        // Every media file reports a duration of 1000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val home = reachHome(server)
        // Recording needs RECORD_AUDIO, which is granted before the voice composer opens.
        shadowOf(home.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val composer = openComposer(home)
        composer.binding.ivOpenCamera.performClick()
        idleMain()
        val voice = home.supportFragmentManager.fragments.filterIsInstance<WeldeLiaFragment>().single()
        // The tutorial is confirmed first so that it does not cover the tabs clicked next.
        voice.binding.tutorialConfirm.performClick()

        voice.binding.rightTab.performClick()
        idleMain()
        val caption = voice.requireView().findViewById<SocialAutoCompleteTextView>(R.id.content)!!
        // Sets "#r" with the cursor at its end, then types "a", so the box sees the edit "#ra" and
        // looks up hashtags.
        caption.setText("#r")
        caption.setSelection(2)
        caption.text.append("a")
        // Moves the looper clock 300 ms so that work the typing posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The server's hashtags that start with "ra", then a blank spacer row.
        waitUntil { caption.adapter?.count == 2 }
        assertEquals("#rain", caption.adapter.getItem(0).toString())
        // "in" completes "#rain" by typing, without picking the suggestion.
        caption.append("in")

        voice.binding.leftTab.performClick()
        // The microphone can only be used once ASRController.epi is set and the button is on
        // screen.
        waitUntil { ASRController.epi != null && voice.requireView().findViewById<View>(R.id.microphoneButton)?.isShown == true }
        val microphone = voice.requireView().findViewById<MicrophoneButton>(R.id.microphoneButton)!!
        // Holding the button down records; the levels above stream out until the release below.
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The transcript is appended to the caption after the hashtag, with a space between them.
        waitUntil { caption.text.toString() == "#rain dgjm pppp" }
        assertEquals("dgjm pppp", voice.requireView().findViewById<TextView>(R.id.tvCC)!!.text.toString())
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // Uploading hands the recording and caption back to the composer, which shows the caption
        // and a player.
        voice.binding.ivUpload.performClick()
        waitUntil { composer.binding.content.text.toString() == "#rain dgjm pppp" && composer.binding.playerLayout.isVisible }
        composer.binding.post.performClick()
        finishUpload(home)

        val story = server.get("/mobile/posting/v5/story?storyId=2", "stub.google:carol")
        // The posted story has a hashtag part, the transcript as plain text with its leading
        // space, and an audio entry.
        assertTrue(story, story.contains("\"type\":\"hashtag\"") && story.contains("\"query\":\"#rain\"") && story.contains("\"text\":\" dgjm pppp\"") && story.contains("\"audio\":[{\"url\":"))
    }

    /** Types [word] at the end of [box] and picks its first suggestion. */
    private fun pick(box: SocialAutoCompleteTextView, word: String) {
        // Puts the cursor at the end so the word is appended there.
        box.setSelection(box.length())
        box.append(word)
        // Each check moves the clock 300 ms, until the first suggestion is longer than one
        // character.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); box.adapter?.takeIf { it.count > 0 }?.getItem(0)?.toString().orEmpty().length > 1 }
        // Opens the dropdown again until it actually shows, since the row can only be committed
        // from a showing popup.
        waitUntil { box.showDropDown(); idleMain(); box.isPopupShowing }
        // The completion's position is 0, so the first row is committed.
        box.onCommitCompletion(CompletionInfo(0, 0, null)) // a tap on its row
    }

    /** The bottom bar's Posting item opens the composer over home. */
    private fun openComposer(home: HomeActivity): CreateStoryFragment {
        // Selecting the item runs the bottom bar's navigation as a tap would.
        home.binding.bottomNavigation.selectedItemId = R.id.navigationPosting
        return composer(home)
    }

    /** The composer a navigator showed (the services started so far are forgotten). */
    private fun composer(home: HomeActivity): CreateStoryFragment {
        // Twenty rounds of idling and 20 ms sleeps give background work time to post back and the
        // fragment time to appear.
        repeat(20) { idleMain(); Thread.sleep(20) }
        // Forgets the services started so far, so nextStartedService later reports only services
        // started after this point.
        shadowOf(home.application).clearStartedServices()
        return home.supportFragmentManager.fragments.filterIsInstance<CreateStoryFragment>().single()
    }
}
