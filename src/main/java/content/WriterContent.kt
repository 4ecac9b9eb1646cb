/*
 * Outgoing content of unknown length whose body is produced by handing the output channel to
 * block.
 */
package content

public class WriterContent(
    private val block: suspend (oj.m_2) -> Unit,
    override val contentType: ej.c_2?
) : OutgoingContent.WriteContent() {

    override val contentLength: Long? = null

    override suspend fun writeTo(channel: oj.m_2) {
        block(channel)
    }
}
