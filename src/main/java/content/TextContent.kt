package content

/**
 * Outgoing content with a String as its body.
 *
 * @property text for the body
 * @property contentType of the text
 */
public class TextContent(
    public val text: String,
    override val contentType: ej.c_2
) : OutgoingContent.ByteContent() {

    /**
     * Encoded once with the content type's charset, falling back to UTF-8, so contentLength and
     * bytes() always agree.
     */
    private val bytes: ByteArray = run {
        val charset = a7.c_2.a(contentType) ?: Charsets.UTF_8
        if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            qj.a_2.c(charset.newEncoder(), text, text.length)
        }
    }

    override val contentLength: Long get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    /**
     * Only the first 30 characters of the text are shown.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
