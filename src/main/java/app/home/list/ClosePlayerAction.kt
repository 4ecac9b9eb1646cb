package app.home.list

import android.view.View
import app.model2.EmptyAudio
import app.player.PlaybackDefaults
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.player.PlayerManager

internal class ClosePlayerAction(private val activity: HomeActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.playerManager.run {
            // Without transport controls nothing is reset, yet the mini player is still hidden
            // below.
            val transport = transportControls() ?: return@run
            reset()
            playbackState.k(PlaybackDefaults.EMPTY_PLAYBACK_STATE)
            nowPlaying.k(PlaybackDefaults.EMPTY_METADATA)
            isActive = false
            currentAudio.k(EmptyAudio())
            lastAudio.k(EmptyAudio())
            transport.a()
            // Close is tracked only when the reset above actually ran.
            PlayerManager.Tracking.trackTitle(PlayerManager.Tracking.Action.CLOSE)
        }
        activity.binding.clMiniPlayer.visibility = View.GONE
    }
}
