package app.transport

import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.PlayerDuration

interface Transport {
    fun setListener(listener: MediaSourceCallback)
    fun addListener(listener: MediaSourceCallback)

    fun isOpen(uid: String?): Boolean

    fun getChannel(uid: String?): PlayerDuration?

    fun setSessionId(uid: String)

    fun setCodec(codec: MediaSourceListener)

    /**
     * Each takes a user id: open that user's page, unfollow or follow them.
     */
    fun setHeartbeat(ms: Long)

    fun unfollow(ms: Long)

    fun follow(ms: Long)
}
