/*
 * Robolectric shadows link MediaSession, MediaController and TransportControls through tables in
 * the session shadow's companion, keyed by session token. The session shadow calls through to the
 * real setMetadata and setCallback via @Direct reflector methods and records the metadata in
 * published and the callback in callbacks, then pushes the metadata to every live controller on
 * that token. A controller shadow adds itself to controllers when constructed and starts with the
 * metadata last published for its token. Transport control calls find their controller's token,
 * look up the session callback and post the matching callback method to the main looper, so it
 * runs only when that looper is idled.
 */
package tw.welvivel.miin

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowTransportControls
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.lang.ref.WeakReference

/**
 * Robolectric's MediaController keeps its own metadata, set only by tests, so a controller never
 * sees what its session publishes (a MediaControllerCompat gets the playback state through the
 * compat session's binder, but reads metadata from the platform controller). This joins them as on
 * a device: a session's metadata reaches every controller on its token, now and when one is made
 * later; and a controller's transport controls reach its session's callback on the main thread
 * (robolectric.properties installs these shadows).
 */
@Implements(MediaSession::class)
class ShadowLinkedMediaSession : ShadowMediaSession() {
    /**
     * Robolectric fills in the real MediaSession this shadow belongs to.
     */
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    fun setMetadata(metadata: MediaMetadata?) {
        // @Direct calls the real method, not this shadow, so the session keeps its own metadata
        // without the call recursing.
        reflector(SessionReflector::class.java, session).setMetadata(metadata)
        published[session.sessionToken] = metadata
        // mapNotNull drops controllers that have been collected. Only controllers with this
        // session's token are told of the change, through their own shadows.
        controllers.mapNotNull { it.get() }.filter { it.sessionToken == session.sessionToken }
            .forEach { shadowOf(it).executeOnMetadataChanged(metadata) }
    }

    @Implementation
    fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        reflector(SessionReflector::class.java, session).setCallback(callback, handler)
        // Storing a null callback replaces the old one, so later transport calls for this token
        // find nothing and return.
        callbacks[session.sessionToken] = callback
    }

    @ForType(MediaSession::class)
    interface SessionReflector {
        @Direct
        fun setMetadata(metadata: MediaMetadata?)

        @Direct
        fun setCallback(callback: MediaSession.Callback?, handler: Handler?)
    }

    companion object {
        /**
         * Kept per token, so a controller made after setMetadata can still pick up the latest
         * value.
         */
        val published = HashMap<MediaSession.Token, MediaMetadata?>()
        val callbacks = HashMap<MediaSession.Token, MediaSession.Callback?>()
        /**
         * Weak references let controllers be collected while they are still listed.
         */
        val controllers = ArrayList<WeakReference<MediaController>>()
    }
}

@Implements(MediaController::class)
class ShadowLinkedMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        // The super call keeps the base shadow's own setup before this controller is registered.
        super.__constructor__(context, token)
        ShadowLinkedMediaSession.controllers.add(WeakReference(controller))
        // The lookup gives null when the token's session has published nothing, so the controller
        // starts with no metadata.
        setMetadata(ShadowLinkedMediaSession.published[token])
    }
}

@Implements(MediaController.TransportControls::class)
class ShadowLinkedTransportControls : ShadowTransportControls() {
    private fun session(call: MediaSession.Callback.() -> Unit) {
        // "this$0" is the field the JVM gives an inner class for its outer instance, here the
        // MediaController these controls belong to.
        val controller = ReflectionHelpers.getField<MediaController>(realTransportControls, "this$0")
        // With no callback set for the token, the call stops after the base shadow has recorded
        // it.
        val callback = ShadowLinkedMediaSession.callbacks[controller.sessionToken] ?: return
        Handler(Looper.getMainLooper()).post { callback.call() }
    }

    /**
     * Each override calls super first, so the base shadow's recording still works, and then
     * forwards the call to the session.
     */
    @Implementation override fun play() { super.play(); session { onPlay() } }
    @Implementation override fun pause() { super.pause(); session { onPause() } }
    @Implementation override fun stop() { super.stop(); session { onStop() } }
    @Implementation override fun skipToNext() { super.skipToNext(); session { onSkipToNext() } }
    @Implementation override fun skipToPrevious() { super.skipToPrevious(); session { onSkipToPrevious() } }
    @Implementation override fun skipToQueueItem(id: Long) { super.skipToQueueItem(id); session { onSkipToQueueItem(id) } }
    @Implementation override fun seekTo(pos: Long) { super.seekTo(pos); session { onSeekTo(pos) } }
    @Implementation override fun playFromUri(uri: Uri, extras: Bundle?) { super.playFromUri(uri, extras); session { onPlayFromUri(uri, extras) } }
    /**
     * onCustomAction gets an empty Bundle when args is null.
     */
    @Implementation override fun sendCustomAction(action: String, args: Bundle?) { super.sendCustomAction(action, args); session { onCustomAction(action, args ?: Bundle()) } }
    /**
     * These two calls only forward to the session's callback.
     */
    @Implementation fun playFromMediaId(mediaId: String, extras: Bundle?) = session { onPlayFromMediaId(mediaId, extras) }
    @Implementation fun setPlaybackSpeed(speed: Float) = session { onSetPlaybackSpeed(speed) }
}
