/*
 * Gson request body for a user report: a fixed category, free-text content and user metadata. The
 * constructor values are copied into private annotated fields, so only these three keys serialize.
 * Equality, hashing and toString include every field.
 */
package report

import com.google.gson.annotations.SerializedName

class ReportUserDto(
        content: String,
        metadata: UserMetaData
) {

    /**
     * Set for every instance rather than passed in, marking the body as a user report.
     */
    @SerializedName("category")
    private val category: String = "abuse_user"

    @SerializedName("content")
    private val content: String = content


    @SerializedName("metadata")
    private val metadata: UserMetaData = metadata

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportUserDto) return false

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
        return "ReportUserDto(category=$category, content=$content, metaData=$metadata)"
    }
}
