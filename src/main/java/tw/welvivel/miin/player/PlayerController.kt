package tw.welvivel.miin.player

import tw.welvivel.common.MiinContextProvider

import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model2.BadgeType
import app.model2.EmptyAudio
import app.model2.MediaSource
import app.model2.PlayAudioData
import app.model2.PlayerDuration
import app.model2.Story
import app.player.PlaybackDefaults
import app.player.PlayerState
import app.utils.PreferenceStore
import com.google.android.exoplayer2.ExoPlayer

/**
 * Client side of the audio player: one per process (getInstance). It connects a MediaBrowserCompat
 * to the player service, mirrors the service's media session into LiveData and sends transport
 * commands. The talking-head video player is published through [player] and [onPlayerReady].
 */
class PlayerController private constructor(val context: Context) {

    val playbackState = MutableLiveData(PlaybackDefaults.EMPTY_PLAYBACK_STATE)
    val nowPlaying = MutableLiveData(PlaybackDefaults.EMPTY_METADATA)

    /** The story now loaded in the session; EmptyAudio when nothing is. Set when the item or its play state changes. */
    val currentAudio = MutableLiveData<MediaSource>(EmptyAudio())

    /** The loaded story after every session update (state, position), for the mini player and rows. */
    val lastAudio = MutableLiveData<MediaSource>(EmptyAudio())

    var isActive = false
    var isBound = false

    private var mediaController: MediaControllerCompat? = null

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        // Set, not posted: a posted value would be dropped by the next one, and rows would miss their audio's stop.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            val changed = state?.state != playbackState.value?.state
            playbackState.value = state ?: PlaybackDefaults.EMPTY_PLAYBACK_STATE
            val source = toSource(nowPlaying.value, state)
            if (changed) currentAudio.value = source
            lastAudio.value = source
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.value = metadata ?: PlaybackDefaults.EMPTY_METADATA
            val source = toSource(metadata, playbackState.value)
            currentAudio.value = source
            lastAudio.value = source
        }
    }

    private val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            isBound = true
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).also {
                it.registerCallback(controllerCallback)
            }
        }

        override fun onConnectionSuspended() {
            isBound = false
        }

        override fun onConnectionFailed() {
            isBound = false
        }
    }

    val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(
        context,
        ComponentName(context, SERVICE_CLASS_NAME),
        connectionCallback,
        null
    )

    init {
        mediaBrowser.connect()
    }

    fun transportControls(): MediaControllerCompat.TransportControls? = mediaController?.transportControls

    fun isPlaying(): Boolean = playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING

    /** Whether the audio at url is the one playing now. */
    fun isPlaying(url: String?): Boolean =
        url != null && lastAudio.value?.let { it.isPlaying && it.url == url } == true

    /** Plays a single audio file (a voice intro or comment) by its url. */
    fun play(url: String) {
        transportControls()?.playFromUri(Uri.parse(url), null)
    }

    /**
     * Plays the stories of data in list order, from the first; the service loads them by id. The
     * source page, translate flag and cursor travel in the extras.
     */
    fun play(data: PlayAudioData) {
        val firstId = data.storyIds.firstOrNull() ?: return
        val extras = Bundle().apply {
            putLongArray("miin.player.story_ids", data.storyIds.toLongArray())
            putParcelable("miin.player.source_type", data.sourceType)
            data.translate?.let { putBoolean("miin.player.translate", it) }
            putString("miin.player.cursor", data.cursor)
        }
        transportControls()?.playFromMediaId(firstId.toString(), extras)
    }

    fun stop() {
        transportControls()?.stop()
    }

    /** Length and position of the audio at url while it is the loaded one; null otherwise. */
    fun getDuration(url: String?): PlayerDuration? =
        lastAudio.value?.takeIf { url != null && it.url == url }?.let { PlayerDuration(it.duration, it.position) }

    fun pause() {
        transportControls()?.pause()
    }

    /** Plays the loaded audio again from where it was paused or stopped. */
    fun resume() {
        transportControls()?.play()
    }

    /** Whether the loaded audio is paused or stopped, so resume can play it again. */
    fun hasStop(): Boolean = playbackState.value?.state.let {
        it == PlaybackStateCompat.STATE_PAUSED || it == PlaybackStateCompat.STATE_STOPPED
    }

    /** Connects to the player service again when the browser is not connected to it. */
    fun initialize() {
        if (!mediaBrowser.isConnected) {
            mediaBrowser.disconnect()
            mediaBrowser.connect()
        }
    }

    /**
     * Reads the length in ms of the audio at url (a file path or an http url) off the main thread
     * and passes it to callback on the main thread; 0 when it cannot be read.
     */
    fun download(url: String, callback: (Long) -> Unit) {
        Thread {
            val duration = runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    if (url.startsWith("http")) retriever.setDataSource(url, HashMap()) else retriever.setDataSource(url)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                } finally {
                    retriever.release()
                }
            }.getOrDefault(0L)
            Handler(Looper.getMainLooper()).post { callback(duration) }
        }.start()
    }

    fun togglePlayback() {
        val controls = transportControls() ?: return
        if (isPlaying()) controls.pause() else controls.play()
    }

    fun playNext() {
        transportControls()?.skipToNext()
    }

    fun playPrevious() {
        transportControls()?.skipToPrevious()
    }

    /** Toggles play and pause of the loaded audio and passes callback whether it now plays. */
    fun playOrPause(callback: (Boolean) -> Unit) {
        if (transportControls() == null) return
        val playing = isPlaying()
        togglePlayback()
        callback(!playing)
    }

    /**
     * Moves the stored speed to the next of 0.5, 0.75, 1, 1.25 and 1.5 (1.5 wraps to 0.5), applies
     * it to the session and passes it to callback.
     */
    fun cycleSpeed(callback: (Float) -> Unit) {
        val speeds = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f)
        val speed = speeds[(speeds.indexOf(PreferenceStore.getPlayerSpeed()) + 1) % speeds.size]
        PreferenceStore.getPreferences(context)?.edit()?.putFloat("miin_player_speed", speed)?.apply()
        transportControls()?.setPlaybackSpeed(speed)
        callback(speed)
    }

    /** Flips continue-play (on when never stored) and passes callback the new value. */
    fun enabledContinue(callback: (Boolean) -> Unit) {
        val enabled = !PreferenceStore.getBoolean(context, "player_continue_play", true)
        PreferenceStore.putBoolean(context, "player_continue_play", enabled)
        callback(enabled)
    }

    /** Forgets the shared playlist, so the story pager and the queue start empty. */
    fun reset() {
        PlayerState.listeners.clear()
        PlayerState.activeCount = 0
    }

    fun unregisterControllerCallback() {
        mediaController?.unregisterCallback(controllerCallback)
    }

    fun clearCallbacks() {
        onPlayerReady = null
    }

    /** The talking-head player, once the service has created one. */
    fun mediaPlayer(): ExoPlayer? = player

    /**
     * A story built from the session's metadata; EmptyAudio when no item is loaded, or, with its
     * url, length and state, when the item is a single file (a voice intro or comment).
     */
    private fun toSource(metadata: MediaMetadataCompat?, state: PlaybackStateCompat?): MediaSource {
        val storyId = metadata?.getLong("miin.player.story_id") ?: 0L
        if (metadata == null) {
            return EmptyAudio()
        }
        if (storyId == 0L) {
            return EmptyAudio(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "", state?.position ?: 0L,
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION), state?.state ?: PlaybackStateCompat.STATE_NONE)
        }
        return Story(
            storyId = storyId,
            userId = metadata.getLong("miin.player.user_id"),
            avatarUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI),
            title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
            nickName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST),
            badge = BadgeType.fromValue(metadata.getString("player_badge")),
            cover = metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI),
            hasVideo = metadata.getString("miin.player.has_video") == "true",
            url = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI),
            position = state?.position ?: 0L,
            duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
            state = state?.state ?: PlaybackStateCompat.STATE_NONE
        )
    }

    /** Player events reported to analytics. */
    object Tracking {
        enum class Action { CLOSE }

        fun trackTitle(action: Action) {
            Log.i("PlayerController", "player ${action.name.lowercase()}")
        }
    }

    companion object {
        private const val SERVICE_CLASS_NAME = "tw.welvivel.miin.player.MiinPlayerService"

        enum class LifecycleEvent { DESTROY }

        @Volatile
        var instance: PlayerController? = null

        /** The talking-head video player; set by the service when it creates one. */
        var player: ExoPlayer? = null
            set(value) {
                field = value
                value?.let { onPlayerReady?.invoke(it) }
            }

        /** Called with the talking-head player as soon as one exists. */
        var onPlayerReady: ((ExoPlayer) -> Unit)? = null

        /**
         * Builds the controller on first use with the application context. A null context is
         * accepted only once an instance exists.
         */
        fun getInstance(context: Context?): PlayerController =
            instance ?: synchronized(this) {
                // An activity asks while it is being constructed, before it has a base context, so
                // the application's context comes from the provider when it is there.
                instance ?: PlayerController(MiinContextProvider.appContext ?: context!!.applicationContext).also { instance = it }
            }

        /** DESTROY releases the talking-head player. */
        fun onLifecycleEvent(event: LifecycleEvent) {
            if (event == LifecycleEvent.DESTROY) {
                player?.release()
                player = null
            }
        }
    }
}
