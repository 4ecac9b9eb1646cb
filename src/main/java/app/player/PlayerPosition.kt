/*
 * Current track metadata, never null, with previous and next metadata that may be null.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat

data class PlayerPosition(
    val previous: MediaMetadataCompat?,
    val current: MediaMetadataCompat,
    val next: MediaMetadataCompat?
)
