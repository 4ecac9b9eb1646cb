/*
 * Shows and updates the playback notification for a media session through ExoPlayer's
 * PlayerNotificationManager. Construction creates a low-importance channel and an adapter that
 * reads the intent, title, text and artwork URI from a MediaControllerCompat bound to the session
 * token. The notification follows a player once setPlayer passes one in. Artwork loads on this
 * object's main-thread scope: Glide fetches it on the IO dispatcher, and the bitmap is cached by
 * URI and delivered through the library's callback.
 */
package app.player

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.NotificationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.miin.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.coroutines.CoroutineContext

/**
 * A class that creates and manages a notification to represent the media session's playback.
 *
 * @property context The context used to create the notification.
 * @property mediaSessionToken The media session to create a [MediaControllerCompat] from.
 * @property notificationListener A listener to handle changes to the notification.
 */
class MusicNotificationManager(
    private val context: Context,
    mediaSessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener) : CoroutineScope {
    /**
     * Main-dispatcher scope, so the adapter's cache fields are written on the main thread after
     * each load.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val notificationManager: PlayerNotificationManager

    init {
        val mediaController = MediaControllerCompat(context, mediaSessionToken)
        val descriptionAdapter = DescriptionAdapter(mediaController)
        // The channel is created before the manager, which posts to CHANNEL_ID, and low importance
        // keeps it silent.
        NotificationUtil.createNotificationChannel(context, CHANNEL_ID, R.string.channel, 0, NotificationUtil.IMPORTANCE_LOW)
        // The long constructor is protected, so an anonymous subclass calls it.
        notificationManager = object : PlayerNotificationManager(
            context, CHANNEL_ID, NOTIFICATION_ID,
            descriptionAdapter,
            notificationListener, null,
            R.drawable.exo_notification_small_icon,
            NOTIFICATION_PLAY_ACTION,
            NOTIFICATION_PAUSE_ACTION,
            R.drawable.exo_notification_stop,
            R.drawable.exo_notification_rewind,
            R.drawable.exo_notification_fastforward,
            R.drawable.exo_notification_previous,
            R.drawable.exo_notification_next, null
        ) {}
        // Each setting that actually changes refreshes the notification.
        with(notificationManager) {
            setMediaSessionToken(mediaSessionToken)
            setSmallIcon(R.drawable.logo_miin)
            // Rewind and fast-forward icons are passed to the constructor, but their buttons are
            // hidden here.
            setUseRewindAction(false)
            setUseFastForwardAction(false)
            setUseChronometer(true)
        }
    }

    fun setPlayer(startingPlayer: Player) {
        notificationManager.setPlayer(startingPlayer)
    }

    /** Supplies the notification's intent, title, text and artwork from the session's metadata. */
    private inner class DescriptionAdapter(
        private val controller: MediaControllerCompat
    ) : PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * URI of the bitmap held in cachedLargeIcon, written only after a load finishes.
         */
        private var lastArtworkUri: Uri? = null
        private var cachedLargeIcon: Bitmap? = null

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            controller.sessionActivity

        /**
         * A null title becomes the text null through Kotlin's nullable toString, and the subtitle
         * below behaves the same way.
         */
        override fun getCurrentContentTitle(player: Player) =
            controller.metadata.description.title.toString()

        override fun getCurrentContentText(player: Player) =
            controller.metadata.description.subtitle.toString()

        /**
         * Returns the cached bitmap when the icon URI matches the last finished load; otherwise it
         * starts a load and returns null, and the bitmap arrives later through the callback.
         * Example: A is cached and track B arrives, so null is returned and B loads, after which
         * later calls for B return it directly.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val iconUri = controller.metadata.description.iconUri
            // Two null URIs compare equal, so tracks without artwork reuse the cached fallback
            // bitmap.
            if (lastArtworkUri == iconUri) {
                cachedLargeIcon?.let { return@getCurrentLargeIcon it }
            }
            launch {
                val bitmap = iconUri?.let { resolveUriAsBitmap(it) }
                // A missing URI or a failed load falls back to the default channel drawable,
                // converted to a bitmap.
                cachedLargeIcon = bitmap ?: ContextCompat.getDrawable(
                    context, R.drawable.bg_channel_default
                )?.let { it.toBitmap() }
                cachedLargeIcon?.let { callback.onBitmap(it) }
                // This is set after the bitmap is stored, so the cache check above does not pair
                // this URI with an older bitmap.
                lastArtworkUri = iconUri
            }
            return null
        }

        /**
         * Blocks an IO thread on Glide's future for a square icon, and any Exception yields null
         * so the fallback is used.
         */
        private suspend fun resolveUriAsBitmap(iconUri: Uri): Bitmap? = withContext(Dispatchers.IO) {
            try {
                Glide.with(context)
                    .applyDefaultRequestOptions(ArtworkOptions.ARTWORK_OPTIONS)
                    .asBitmap()
                    .load(iconUri)
                    .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
                    .get()
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "tw.welvivel.miin.player.NOW_PLAYING"
        private const val NOTIFICATION_ID = 291
        private const val NOTIFICATION_LARGE_ICON_SIZE = 144 // px

        private const val NOTIFICATION_PLAY_ACTION = R.drawable.exo_notification_play
        private const val NOTIFICATION_PAUSE_ACTION = R.drawable.exo_notification_pause
    }
}
