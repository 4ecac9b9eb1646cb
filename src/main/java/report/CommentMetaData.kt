/*
 * Gson-serialized report metadata with a single "commentId" key. Equality and hashing depend only
 * on that id.
 */
package report

import com.google.gson.annotations.SerializedName

class CommentMetaData(
    @SerializedName("commentId")
    private val commentId: Long
) {

    /**
     * Two instances are equal exactly when their comment ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentMetaData) return false

        return commentId == other.commentId
    }

    override fun hashCode(): Int {
        return commentId.hashCode()
    }

    override fun toString(): String {
        return "CommentMetaDataDto(commentId=$commentId)"
    }
}
