package okio

import java.io.Closeable
import java.io.Flushable

/**
 * Receives a stream of bytes.
 */
interface Sink : Closeable, Flushable {
    /** Removes `byteCount` bytes from `source` and appends them to this sink. */
    fun write(source: Buffer, byteCount: Long)

    /** Releases the resources held by this sink. */
    override fun close()

    /** Returns the timeout for this sink. */
    fun timeout(): Timeout

    /** Pushes buffered bytes to their final destination. */
    override fun flush()
}
