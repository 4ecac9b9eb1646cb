package content

import ej.k_2

/**
 * Abstract representation of outgoing content.
 */
public abstract class OutgoingContent {
    /**
     * Type of the content, or `null` for none.
     * @see [ej.c_2]
     */
    public open val contentType: ej.c_2? get() = null

    /**
     * Content length in bytes, or `null` if unknown.
     */
    public open val contentLength: Long? get() = null

    /**
     * Defaults to [ej.e_2.c].
     */
    public open val contentEncoding: k_2 get() = ej.e_2.c

    /**
     * Content whose body is a byte array.
     */
    public abstract class ByteContent : OutgoingContent() {
        /**
         * Obtain content bytes.
         */
        public abstract fun bytes(): ByteArray
    }

    /**
     * Content whose body is read from a channel.
     */
    public abstract class ChannelContent : OutgoingContent() {
        /**
         * Obtain content channel.
         */
        public abstract fun channel(): oj.k_2
    }

    /**
     * Content whose body is written to a channel.
     */
    public abstract class WriteContent : OutgoingContent() {
        /**
         * Write the body to [out].
         */
        public abstract suspend fun writeTo(out: oj.m_2)
    }

    /**
     * Empty body
     */
    public abstract class EmptyContent : OutgoingContent()
}
