package tw.welvivel.miin.player

import android.app.NotificationManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import app.model2.Page
import app.model2.PlayAudioData
import app.chat.viewholder.ActionClickListener
import player.page.MediaOptionDialogFragment
import player.page.PlayerPageDialogFragment
import tw.welvivel.miin.R
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    /** dave has two stories (ids 1, 2; no audio uploaded: they play silence); carol plays them from home as a feed card does. */
    private fun playTwoStories(): HomeActivity {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        for (title in listOf("First", "Second")) {
            server.send("POST", "/stand-in/story", """{"title":"$title"}""", "stub.google:dave")
        }
        val home = reachHome(server)
        waitUntil { home.playerManager.isBound }
        home.playerManager.play(PlayAudioData(listOf(1L, 2L), Page.HomePage, null, ""))
        waitUntil { home.playerManager.isPlaying() }
        return home
    }

    private fun nowPlayingId(home: HomeActivity) = home.playerManager.nowPlaying.value?.getLong("miin.player.story_id")

    @Test
    fun aStoryPlaysInTheMiniPlayerPausesAndTheNextFollows() {
        val home = playTwoStories()

        assertEquals(1L, nowPlayingId(home))
        waitUntil { home.binding.clMiniPlayer.visibility == View.VISIBLE }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getCharSequence("android.title") == "First" })

        home.binding.ivPlayPause.performClick()
        waitUntil { home.playerManager.playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED }

        // Swiping the story pager to the next page plays the next story.
        shadowOf(home.mainLooper).idleFor(java.time.Duration.ofMillis(100))
        home.binding.storyTouchArea.run { beginFakeDrag(); fakeDragBy(-width.toFloat()); endFakeDrag() }
        waitUntil { nowPlayingId(home) == 2L }
    }

    @Test
    fun thePlayerPageSeeksChangesSpeedReactsAndBlocksTheAuthor() {
        val home = playTwoStories()
        home.binding.ivAvatar.performClick()
        waitUntil { home.supportFragmentManager.fragments.any { it is PlayerPageDialogFragment && it.view != null } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<PlayerPageDialogFragment>().single()
        waitUntil { page.binding.tvTitle.text.toString() == "First" && page.viewModel.getCurrentStory() != null }
        assertEquals("dave", page.binding.tvAuthor.text.toString())

        val seekBar = page.binding.seekBar
        shadowOf(seekBar).onSeekBarChangeListener.run { onStartTrackingTouch(seekBar); seekBar.progress = 20_000; onStopTrackingTouch(seekBar) }
        waitUntil { (home.playerManager.playbackState.value?.position ?: 0) >= 20_000 }
        page.binding.tvSpeed.performClick()
        assertEquals("1.25x", page.binding.tvSpeed.text.toString())

        ActionClickListener(page, 2).onClick(page.binding.ivEmoji)
        waitUntil { server.get("/mobile/v4/radio/page?storyId=1", "stub.google:carol").contains("\"myReaction\":\"nice\"") }

        page.binding.iconOption.performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag(MediaOptionDialogFragment.TAG)?.view != null }
        home.supportFragmentManager.findFragmentByTag(MediaOptionDialogFragment.TAG)!!.requireView().findViewById<View>(R.id.tvBlock)!!.performClick()
        waitUntil { home.playerManager.playbackState.value?.state == PlaybackStateCompat.STATE_STOPPED }
        assertTrue(server.get("/mobile/v4/radio/page?storyId=1", "stub.google:carol").contains("\"relation\":\"blocked\""))
    }
}
