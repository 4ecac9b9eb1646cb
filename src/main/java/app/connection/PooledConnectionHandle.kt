/*
 * Presents a source and sink as an Http2Codec session whose close finishes the given exchange.
 */
package app.connection

import app.codec.Http2Codec
import app.io.BufferedSink
import app.io.BufferedSource

class PooledConnectionHandle(
    override val source: BufferedSource,
    override val sink: BufferedSink,
    val exchange: Exchange,
) : Http2Codec.Session(source, sink) {
    override fun close() {
        exchange.finish(true, true, null)
    }
}
