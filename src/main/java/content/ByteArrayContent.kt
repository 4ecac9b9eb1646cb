/*
 * Wraps a fixed byte array as outgoing content whose length is the array size.
 */
package content

public class ByteArrayContent(
    private val bytes: ByteArray,
    override val contentType: ej.c_2?
) : OutgoingContent.ByteContent() {
    override val contentLength: Long get() = bytes.size.toLong()
    override fun bytes(): ByteArray = bytes
}
