/*
 * Turns mQueue into one MediaMetadataCompat entry per distinct story, then resolves a start index
 * clamped into the list's range. An empty result shows an alert, if the context supports it, and
 * returns. When skipIfSame is false, an unchanged story id sequence also returns early. Otherwise
 * it replaces mListeners and stops and clears currentPlayer. Only when currentPlayer is exoPlayer
 * does it load the items, publish the playlist and position to PlayerState, optionally start
 * playback and seek.
 */
package tw.welvivel.miin.player

import app.ui.Alert
import app.ui.AlertButton
import app.ui.AlertListener
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import tw.welvivel.miin.player.DismissDialogAction as DismissAlertAction
import app.player.PlayerPosition
import app.player.PlayerState
import app.player.parseUriOrEmpty
import tw.welvivel.miin.R

/**
 * 播放 StoryItem List
 */
fun MiinPlayerService.preparePlaylist(startIndex: Int? = null, skipIfSame: Boolean = false, playWhenReady: Boolean = false, playPosition: Long = 0, activeId: String? = null) {
    // Holds metadata, not listeners, in mQueue order; distinctBy keeps the first item for each
    // storyId and drops later duplicates.
    val listeners = ArrayList<MediaMetadataCompat>()
    mQueue.distinctBy {
        it.storyId
    }.forEachIndexed { _, item ->
        val metadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
            putLong("miin.player.story_id", item.storyId)
            putLong("miin.player.user_id", item.userId)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.artist)
            putString("player_badge", item.badge?.value)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, item.iconUri)
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, item.mediaUri)
            putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)
            putString(MediaMetadataCompat.METADATA_KEY_ART_URI, item.artUri)
            // Stored as the string "true" or "false", not as a boolean or long.
            putString("miin.player.has_video", if (item.hasVideo) "true" else "false")
        }.build()
        listeners.add(metadata)
    }

    listeners.forEach {
        // Copies every key, including the custom story, user and video keys, into the description
        // extras; entries whose extras is null are skipped.
        it.description.extras?.putAll(it.bundle)
    }

    // 如果會是空的就跳出
    if (listeners.isEmpty()) {
        val controller = PlayerController.getInstance(null)

        val context = controller.context

        // If the context does not implement AlertListener, no alert is shown and the function
        // still returns.
        val listener = when (context is AlertListener) {
            true -> context as AlertListener
            false -> null
        }

        listener?.showAlert(
                Alert(
                        message = context.getString(R.string.main_player_no_audio_to_play),
                        rightButton = AlertButton(controller.context.getString(R.string.ok), DismissAlertAction)
                )
        )

        return
    }

    val cannotBe0ActiveStartIndex = when (startIndex) {
        // With no startIndex, picks the entry whose story id text equals activeId; a miss or a
        // null activeId gives 0. Example: ids [5, 9, 12] with activeId "9" gives 1.
        null -> listeners.indexOfFirst { it.getLong("miin.player.story_id").toString() == activeId }.takeIf { it >= 0 } ?: 0
        else -> startIndex
    }

    // Clamps to the last index, so startIndex 7 with 3 entries becomes 2.
    val validStartIndex = when (cannotBe0ActiveStartIndex > listeners.size - 1) {
        true -> listeners.size - 1
        false -> cannotBe0ActiveStartIndex
    }

    // A negative startIndex such as -2 becomes 0, which is valid because the list is non-empty
    // here.
    val cannotBe0ValidStartIndex = when (validStartIndex >= 0) {
        true -> validStartIndex
        false -> 0
    }

    // 播放清單的 story id 都一樣就不重新載入
    if (!skipIfSame) {
        val listenerIds = listeners.map { it.getLong("miin.player.story_id") }
        val listeners2Ids = this.mListeners.map { it.getLong("miin.player.story_id") }

        if (listenerIds == listeners2Ids)
            return
    }

    // Replaced before the player check, so mListeners changes even when currentPlayer is not
    // exoPlayer.
    this.mListeners = listeners

    currentPlayer.stop()
    currentPlayer.clearMediaItems()

    if (currentPlayer == exoPlayer) {
        val mediaSources = listeners.map {
            MediaItem.Builder().apply {

                // The id is the story id as text, the same format that activeId is matched
                // against.
                setMediaId(it.getLong("miin.player.story_id").toString())

                val url = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
                        ?: ""

                setUri(Uri.parse(url))

                setMediaMetadata(MediaMetadata.Builder().apply {
                    setTitle(it.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    setDisplayTitle(it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE) ?: "")
                    setAlbumArtist(it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: "")
                    // The builder above never puts album, composer, track, disc, writer, album art
                    // or duration, so these read as null or 0.
                    setAlbumTitle(it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
                    setComposer(it.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER))
                    setTrackNumber(it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt())
                    setTotalTrackCount(it.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS).toInt())
                    setDiscNumber(it.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER).toInt())
                    setWriter(it.getString(MediaMetadataCompat.METADATA_KEY_WRITER))
                    setArtworkUri(parseUriOrEmpty(it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)))

                    setExtras(Bundle().apply {
                        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                    })
                }.build())
            }.build()
        }

        exoPlayer.setMediaItems(mediaSources)
        exoPlayer.prepare()

        // The same clamped index drives activeCount, the published position and the seek below.
        PlayerState.activeCount = cannotBe0ValidStartIndex

        // Refills the shared list in place, so holders of PlayerState.listeners see the new
        // playlist.
        @Suppress("UNCHECKED_CAST") val playlist = PlayerState.listeners as ArrayList<MediaMetadataCompat>
        playlist.clear()
        playlist.addAll(mListeners)
        // Example: index 0 gives a null previous; with a single entry, next is null too.
        PlayerState.positionLiveData.setValue(PlayerPosition(
                previous = playlist.getOrNull(cannotBe0ValidStartIndex - 1), // 沒有的話 return null 就好
                current = playlist.getOrNull(cannotBe0ValidStartIndex)!!, // 因為上面會 gurantee 至少 index 0 會有 data，所以也不應該有不存在的時候
        next = playlist.getOrNull(cannotBe0ValidStartIndex + 1)))

        if (playWhenReady) {
            exoPlayer.play()
        }

        // 塞 playPosition 進去
        exoPlayer.seekTo(cannotBe0ValidStartIndex, playPosition)
    }
}
