package explore2

import te.b_2

/**
 * storyCount is a non-null Int, while the counts in StoryDataDto are nullable Long.
 */
data class HashtagDataDto(
    @b_2("storyCount") val storyCount: Int
)
