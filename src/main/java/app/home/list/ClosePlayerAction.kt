/*
 * Click handler that closes the player.
 */
package app.home.list

import android.view.View
import app.model2.EmptyAudio
import app.player.PlaybackDefaults
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.player.PlayerController

internal class ClosePlayerAction(private val activity: HomeActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.playerManager.run {
            // With no transport controls the whole state reset is skipped, but the mini player
            // below is still hidden.
            val transport = transportControls() ?: return@run
            reset()
            // Playback state, metadata and both audio slots are reset to empty defaults before
            // stop is sent, and the active flag is cleared.
            playbackState.value = PlaybackDefaults.EMPTY_PLAYBACK_STATE
            nowPlaying.value = PlaybackDefaults.EMPTY_METADATA
            isActive = false
            currentAudio.value = EmptyAudio()
            lastAudio.value = EmptyAudio()
            transport.stop()
            // The close is tracked only on the path where the transport existed.
            PlayerController.Tracking.trackTitle(PlayerController.Tracking.Action.CLOSE)
        }
        activity.binding.clMiniPlayer.visibility = View.GONE
    }
}
