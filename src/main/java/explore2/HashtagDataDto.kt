package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * storyCount is a non-null Int, while the counts in StoryDataDto are nullable Long.
 */
data class HashtagDataDto(
    @b_2("storyCount") val storyCount: Int
)
