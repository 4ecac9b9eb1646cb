package app.model2

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Base type handed to MediaSourceListener and MediaSourceCallback; subclasses supply every field.
 * url is the media address, position and duration are in milliseconds, state is a
 * PlaybackStateCompat state.
 */
abstract class MediaSource {

    abstract val url: String?

    abstract val position: Long

    abstract val duration: Long

    abstract val state: Int

    val isPlaying: Boolean
        get() = state == PlaybackStateCompat.STATE_PLAYING
}
