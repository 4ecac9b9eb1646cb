/*
 * Gson-serialized report metadata with a single "storyId" key. Equality and hashing depend only on
 * that id.
 */
package report

import com.google.gson.annotations.SerializedName

class StoryMetaData(
    @SerializedName("storyId")
    private val storyId: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryMetaData) return false

        return storyId == other.storyId
    }

    override fun hashCode(): Int {
        return storyId.hashCode()
    }

    override fun toString(): String {
        return "StoryMetaDataDto(storyId=$storyId)"
    }
}
