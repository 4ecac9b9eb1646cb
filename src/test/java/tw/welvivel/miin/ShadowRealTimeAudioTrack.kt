package tw.welvivel.miin

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack counts every frame written as played at once, so the player runs
 * through a story's audio many times faster than real time. This one plays the written frames at
 * the track's sample rate while it is started, as a device does (robolectric.properties installs it).
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    private var playedNanos = 0L
    private var startedAt = -1L

    private fun elapsedNanos() = playedNanos + if (startedAt < 0) 0L else System.nanoTime() - startedAt

    @Implementation
    protected fun native_start() {
        if (startedAt < 0) startedAt = System.nanoTime()
    }

    @Implementation
    protected fun native_pause() {
        playedNanos = elapsedNanos()
        startedAt = -1L
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    override fun flush() {
        super.flush()
        playedNanos = 0L
        if (startedAt >= 0) startedAt = System.nanoTime()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int =
        minOf(super.getPlaybackHeadPosition().toLong(), elapsedNanos() * track.sampleRate / 1_000_000_000L).toInt()
}
