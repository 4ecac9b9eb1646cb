package report

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps only the reported story's id; equality and hash use nothing else.
 */
class StoryMetaData(
    @b_2("storyId")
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
