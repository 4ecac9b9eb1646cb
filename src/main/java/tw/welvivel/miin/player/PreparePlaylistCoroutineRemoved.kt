// The obfuscated ExoPlayer builder calls PreparePlaylistCoroutine.kt held, moved out of it when it was pointed at the public calls; left out of the build.
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import playback.DismissAlertAction
import playback.parseUriOrEmpty
            putString("player_badge", item.badge?.badge_icon_name)
    currentPlayer.t()
            q_2.c_2().apply {
                b(it.getLong("miin.player.story_id").toString())
                b = Uri.parse(url)
                k = r_2(r_2.a_2().apply {
                    a = it.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                    e = it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE) ?: ""
                    d = it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: ""
                    c = it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
                    y = it.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER)
                    m = it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt()
                    n = it.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS).toInt()
                    A = it.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER).toInt()
                    x = it.getString(MediaMetadataCompat.METADATA_KEY_WRITER)
                    l = it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).parseUriOrEmpty()
                    G = Bundle().apply {
            }.a()
        exoPlayer.m0(mediaSources)
        exoPlayer.c()
        val playlist = PlayerState.listeners
        PlayerState.positionLiveData.k(PlayerPosition(
                active = playlist.getOrNull(cannotBe0ValidStartIndex)!!, // 因為上面會 gurantee 至少 index 0 會有 data，所以也不應該有不存在的時候
            exoPlayer.g()
        exoPlayer.p(cannotBe0ValidStartIndex, playPosition)
}
