package tw.welvivel.miin.player

import android.app.NotificationManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedFragment
import tw.welvivel.miin.fragments
import app.ui.screen.UserPageFragment
import app.chat.viewholder.ActionClickListener
import player.page.MediaOptionDialogFragment
import player.page.PlayerPageDialogFragment
import tw.welvivel.miin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @get:Rule
    val server = StandInServer()

    /** dave has two stories (Earlier 1, Latest 2; no audio uploaded: they play silence); carol plays from the feed's first card, Latest. */
    private fun playTwoStories(): HomeActivity {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        for (title in listOf("Earlier", "Latest")) {
            server.send("POST", "/stand-in/story", """{"title":"$title"}""", "stub.google:dave")
        }
        val home = reachHome(server)
        waitUntil { home.playerManager.isBound }
        val feed = fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first()
        waitUntil { feed.view?.shownTexts().orEmpty().containsAll(listOf("Earlier", "Latest")) }
        feed.onReactionClick(2L)
        waitPlaying(home) { home.playerManager.isPlaying() }
        return home
    }

    /** waitUntil, moving the clock on: the player's thread runs on the looper clock. */
    private fun waitPlaying(home: HomeActivity, condition: () -> Boolean) =
        waitUntil { shadowOf(home.mainLooper).idleFor(java.time.Duration.ofMillis(20)); condition() }

    /** The title on the mini player's current page. */
    private fun miniPlayerTitle(home: HomeActivity) = home.binding.storyTouchArea.run {
        (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItem)?.itemView?.shownTexts().orEmpty()
    }

    private fun nowPlayingId(home: HomeActivity) = home.playerManager.nowPlaying.value?.getLong("miin.player.story_id")

    @Test
    fun aStoryPlaysInTheMiniPlayerPausesAndTheNextFollows() {
        val home = playTwoStories()

        assertEquals(2L, nowPlayingId(home))
        waitUntil { home.binding.clMiniPlayer.visibility == View.VISIBLE && "Latest" in miniPlayerTitle(home) }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getCharSequence("android.title") == "Latest" })

        home.binding.ivPlayPause.performClick()
        waitPlaying(home) { home.playerManager.playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED }
        home.binding.ivPlayPause.performClick()
        waitPlaying(home) { home.playerManager.isPlaying() }

        // At the end of the story the next of the list follows.
        home.playerManager.transportControls()!!.seekTo(29_800)
        waitPlaying(home) { nowPlayingId(home) == 1L && "Earlier" in miniPlayerTitle(home) }

        // Swiping the story pager back to the previous page plays the previous story.
        shadowOf(home.mainLooper).idleFor(java.time.Duration.ofMillis(100))
        home.binding.storyTouchArea.run { beginFakeDrag(); fakeDragBy(width.toFloat()); endFakeDrag() }
        waitUntil { nowPlayingId(home) == 2L }
    }

    /** The player page (title, author, next story, seek, speed, reaction, block, author link). */
    @Test
    fun thePlayerPageSeeksChangesSpeedReactsBlocksAndOpensTheAuthor() {
        val home = playTwoStories()
        home.binding.ivAvatar.performClick()
        waitUntil { home.supportFragmentManager.fragments.any { it is PlayerPageDialogFragment && it.view != null } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<PlayerPageDialogFragment>().single()
        waitUntil { page.binding.tvTitle.text.toString() == "Latest" && page.viewModel.getCurrentStory() != null }
        assertEquals("dave", page.binding.tvAuthor.text.toString())
        // Opened while the story plays, its Play/Pause offers Pause.
        assertEquals(R.drawable.ic_player_pause_10, shadowOf(page.binding.ivPlay.drawable).createdFromResId)

        val seekBar = page.binding.seekBar
        val seek = { to: Int -> shadowOf(seekBar).onSeekBarChangeListener.run { onStartTrackingTouch(seekBar); seekBar.progress = to; onStopTrackingTouch(seekBar) } }
        waitPlaying(home) { seekBar.max == 30_000 } // the story's length, once the player has read its audio
        // At the story's end the next one follows, and the page shows its title at once.
        seek(29_800)
        waitPlaying(home) { nowPlayingId(home) == 1L && home.playerManager.isPlaying() }
        assertEquals("Earlier", page.binding.tvTitle.text.toString())

        // Paused on the page, the story stays where the seek puts it.
        page.binding.ivPlay.performClick()
        waitPlaying(home) { home.playerManager.playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED && seekBar.max == 30_000 }
        seek(20_000)
        waitPlaying(home) { (home.playerManager.playbackState.value?.position ?: 0) >= 20_000 }
        page.binding.tvSpeed.performClick()
        assertEquals("1.25x", page.binding.tvSpeed.text.toString())

        ActionClickListener(page, 2).onClick(page.binding.ivEmoji)
        waitUntil { server.get("/mobile/v4/radio/page?storyId=1", "stub.google:carol").contains("\"myReaction\":\"nice\"") }

        page.binding.iconOption.performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag(MediaOptionDialogFragment.TAG)?.view != null }
        home.supportFragmentManager.findFragmentByTag(MediaOptionDialogFragment.TAG)!!.requireView().findViewById<View>(R.id.tvBlock)!!.performClick()
        waitPlaying(home) { home.playerManager.playbackState.value?.state == PlaybackStateCompat.STATE_STOPPED }
        assertTrue(server.get("/mobile/v4/radio/page?storyId=1", "stub.google:carol").contains("\"relation\":\"blocked\""))

        // The author's name opens the author's user page.
        page.binding.tvAuthor.performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is UserPageFragment && it.isResumed } }
        assertEquals(1L, fragments(home.supportFragmentManager).first { it is UserPageFragment }.requireArguments().getLong("keyUserId"))
    }
}
