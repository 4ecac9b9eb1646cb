/*
 * Placeholder session values for when nothing is loaded: a playback state of STATE_NONE at
 * position 0 and speed 0, plus metadata with an empty media ID and zero duration.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

object PlaybackDefaults {

    val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
        .build()

    val EMPTY_METADATA = MediaMetadataCompat.Builder()
        .apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
        }
        .build()
}
