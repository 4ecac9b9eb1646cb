package tw.welvivel.miin.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.model2.BadgeType
import app.player.MusicNotificationManager
import app.player.PlayerPosition
import app.player.PlayerState
import app.player.StoryApi
import app.player.StoryDto
import app.utils.AuthProviderHolder
import app.utils.PreferenceStore
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ApiFactory

/**
 * The audio player service. PlayerController connects to it with a MediaBrowserCompat and drives it
 * through its media session: playFromMediaId loads the stories named in the extras
 * ("miin.player.story_ids", "miin.player.translate") from the server into [mQueue], and
 * [preparePlaylist] turns the queue into [mListeners] and the player's items. The session reports
 * the player's state and the loaded item's metadata, which PlayerController mirrors.
 */
class MiinPlayerService : MediaBrowserServiceCompat() {

    /** One playlist entry, read from the server's story. */
    data class AudioItem(
        val storyId: Long,
        val userId: Long,
        val title: String?,
        val artist: String?,
        val badge: BadgeType?,
        val iconUri: String?,
        val mediaUri: String?,
        val artUri: String?,
        val hasVideo: Boolean
    )

    /** The stories last loaded, in play order. */
    var mQueue: List<AudioItem> = emptyList()

    /** The playlist's metadata, one per distinct story of [mQueue]; the player's items follow it. */
    var mListeners: List<MediaMetadataCompat> = emptyList()

    lateinit var exoPlayer: ExoPlayer

    /** The player the session drives; the ExoPlayer, the only one there is. */
    val currentPlayer: Player get() = exoPlayer

    lateinit var mediaSession: MediaSessionCompat

    private lateinit var notificationManager: MusicNotificationManager

    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val storyApi: StoryApi by lazy { ApiFactory.retrofit.create(StoryApi::class.java) }

    /** Whether the stories are loaded with their translated title and audio. */
    private var translate = false

    private var isForeground = false

    override fun onCreate() {
        super.onCreate()
        val sessionActivity = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        mediaSession = MediaSessionCompat(this, "MiinPlayerService").apply {
            setSessionActivity(sessionActivity)
            setCallback(sessionCallback)
            setPlaybackState(PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 0f).build())
            isActive = true
        }
        sessionToken = mediaSession.sessionToken

        exoPlayer = ExoPlayer.Builder(this).build().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build(), true)
            setHandleAudioBecomingNoisy(true)
            setPlaybackSpeed(PreferenceStore.getPlayerSpeed())
            addListener(playerListener)
        }

        notificationManager = MusicNotificationManager(this, mediaSession.sessionToken, notificationListener)
        notificationManager.setPlayer(exoPlayer)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(BROWSABLE_ROOT, null)

    /** The playlist is the only content: every parent lists the items of [mListeners]. */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mListeners.map {
            MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
        }.toMutableList())
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        exoPlayer.stop()
    }

    override fun onDestroy() {
        mediaSession.run {
            isActive = false
            release()
        }
        serviceScope.cancel()
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        super.onDestroy()
    }

    /** Loads the single story mediaId into [mQueue]. */
    suspend fun loadMediaId(mediaId: String, playWhenReady: Boolean?) {
        loadMediaIds(listOfNotNull(mediaId.toIntOrNull()), playWhenReady)
    }

    /**
     * Loads the stories mediaIds, in that order, into [mQueue]. Signed out or failed, the queue is
     * empty, and preparing it tells the user there is no audio to play.
     */
    suspend fun loadMediaIds(mediaIds: List<Int>, playWhenReady: Boolean?) {
        val token = AuthProviderHolder.factory.getInstance().authProvider.getAuthToken()
        val stories = token?.let { runCatching { storyApi.fetchBatchStories(it, mediaIds).stories }.getOrNull() }.orEmpty()
        val byId = stories.associateBy { it.storyId }
        mQueue = mediaIds.mapNotNull { byId[it.toLong()]?.let(::toAudioItem) }
    }

    /**
     * Builds the playlist from [mQueue] with the story mediaId active and reports it through the
     * session. includeStreamingLimit loads it even when its stories are the ones already loaded.
     */
    fun initAudioItemList(mediaId: String, playWhenReady: Boolean, playPosition: Long, includeStreamingLimit: Boolean = false) {
        preparePlaylist(skipIfSame = includeStreamingLimit, playWhenReady = playWhenReady, playPosition = playPosition, activeId = mediaId)
        updateSession()
    }

    private fun toAudioItem(story: StoryDto): AudioItem {
        val data = story.data
        val author = data.author
        val audio = (if (translate) data.translatedAudio else null) ?: data.audio
        return AudioItem(
            storyId = story.storyId,
            userId = author?.userId ?: 0L,
            title = (if (translate) data.translatedTitle else null) ?: data.title,
            artist = author?.data?.nickname,
            badge = author?.data?.badge,
            iconUri = author?.data?.avatar?.firstOrNull()?.url,
            mediaUri = audio?.firstOrNull()?.url,
            artUri = data.cover?.firstOrNull()?.url,
            // The story list carries no video flag.
            hasVideo = false
        )
    }

    /** Publishes the player's state and the active item's metadata on the session. */
    private fun updateSession() {
        val index = if (exoPlayer.mediaItemCount > 0) exoPlayer.currentMediaItemIndex else PlayerState.activeCount
        // A single file (onPlayFromUri) has no playlist: the metadata published for it stands for its item.
        var active = mListeners.getOrNull(index) ?: mediaSession.controller.metadata?.takeIf { mListeners.isEmpty() }
        // The item's length is known once the player has read its file; its metadata carries it from then on.
        val duration = exoPlayer.duration
        if (active != null && duration != C.TIME_UNSET && active.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != duration) {
            active = MediaMetadataCompat.Builder(active).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration).build()
            if (mListeners.isNotEmpty()) mListeners = mListeners.toMutableList().also { it[index] = active }
        }
        val published = mediaSession.controller.metadata
        if (active != null && (published?.getLong("miin.player.story_id") != active.getLong("miin.player.story_id") ||
                published.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != active.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))) {
            mediaSession.setMetadata(active)
        }
        val state = when {
            exoPlayer.mediaItemCount == 0 -> PlaybackStateCompat.STATE_NONE
            exoPlayer.playerError != null -> PlaybackStateCompat.STATE_ERROR
            exoPlayer.playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_READY -> PlaybackStateCompat.STATE_PLAYING
            exoPlayer.playbackState == Player.STATE_ENDED || exoPlayer.playbackState == Player.STATE_IDLE -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_PAUSED
        }
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(SUPPORTED_ACTIONS)
                .setActiveQueueItemId(index.toLong())
                .setState(state, exoPlayer.currentPosition, exoPlayer.playbackParameters.speed)
                .build()
        )
    }

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            updateSession()
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val index = exoPlayer.currentMediaItemIndex
            if (index in mListeners.indices) {
                PlayerState.activeCount = index
                PlayerState.positionLiveData.value = PlayerPosition(
                    previous = mListeners.getOrNull(index - 1),
                    current = mListeners[index],
                    next = mListeners.getOrNull(index + 1)
                )
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Continue-play off: the player stops after the item instead of moving on.
            exoPlayer.pauseAtEndOfMediaItems = !PreferenceStore.getBoolean(this@MiinPlayerService, "player_continue_play", true)
        }

        override fun onPlayerError(error: PlaybackException) {
            updateSession()
        }
    }

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            mediaId ?: return
            translate = extras?.getBoolean("miin.player.translate") ?: false
            val ids = extras?.getLongArray("miin.player.story_ids")?.map { it.toInt() } ?: emptyList()
            serviceScope.launch { prepareFromMediaId(ids, this@MiinPlayerService, mediaId, true) }
        }

        /** Plays one audio file (a voice intro or comment) on its own, outside the playlist. */
        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            uri ?: return
            // What played stops first, so its listeners see it stop before the file replaces it.
            onStop()
            mListeners = emptyList()
            // The notification reads the session's metadata, so the file stands in for an item.
            mediaSession.setMetadata(MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, uri.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri.toString())
                .build())
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            exoPlayer.prepare()
            exoPlayer.play()
        }

        override fun onPlay() {
            if (exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
            if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekToDefaultPosition()
            exoPlayer.play()
        }

        override fun onPause() = exoPlayer.pause()

        override fun onStop() {
            exoPlayer.stop()
            updateSession()
        }

        override fun onSkipToNext() = exoPlayer.seekToNextMediaItem()

        override fun onSkipToPrevious() = exoPlayer.seekToPreviousMediaItem()

        override fun onSkipToQueueItem(id: Long) = exoPlayer.seekTo(id.toInt(), 0L)

        override fun onSeekTo(pos: Long) = exoPlayer.seekTo(pos)

        override fun onSetPlaybackSpeed(speed: Float) = exoPlayer.setPlaybackSpeed(speed)
    }

    /** Keeps the service in the foreground while the notification is ongoing (audio plays). */
    private val notificationListener = object : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            if (ongoing && !isForeground) {
                ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, this@MiinPlayerService.javaClass))
                startForeground(notificationId, notification)
                isForeground = true
            } else if (!ongoing && isForeground) {
                stopForeground(STOP_FOREGROUND_DETACH)
                isForeground = false
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            isForeground = false
            stopSelf()
        }
    }

    companion object {
        private const val BROWSABLE_ROOT = "/"

        private const val SUPPORTED_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_URI or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
    }
}
