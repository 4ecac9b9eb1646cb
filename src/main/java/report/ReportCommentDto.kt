/*
 * Gson request body for a comment report, with the same shape as the story report: a fixed
 * category, content and comment metadata. The constructor values are stored in private annotated
 * fields, which serialize under those three keys. Equality, hashing and toString use all three
 * fields.
 */
package report

import com.google.gson.annotations.SerializedName

class ReportCommentDto(
        content: String,
        metadata: CommentMetaData
) {

    /**
     * Fixed for every instance, so the server can tell comment reports apart on the shared
     * endpoint.
     */
    @SerializedName("category")
    private val category: String = "abuse_comment"

    @SerializedName("content")
    private val content: String = content

    @SerializedName("metadata")
    private val metadata: CommentMetaData = metadata

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCommentDto) return false

        if (category != other.category) return false
        if (content != other.content) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportCommentDto(category=$category, content=$content, metaData=$metadata)"
    }
}
