package app.transport

import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.PlayerDuration

interface Transport {
    fun setListener(listener: MediaSourceCallback)
    fun addListener(listener: MediaSourceCallback)

    fun isOpen(uid: String): Boolean

    fun getChannel(uid: String): PlayerDuration

    fun setSessionId(uid: String)

    fun setCodec(codec: MediaSourceListener)

    /**
     * The heartbeat, retry delay and timeout are all given in milliseconds.
     */
    fun setHeartbeat(ms: Long)

    fun setRetryDelay(ms: Long)

    fun setTimeout(ms: Long)
}
