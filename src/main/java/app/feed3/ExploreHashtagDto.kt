package app.feed3

import com.google.gson.annotations.SerializedName as b_2

/**
 * One page of hashtags from exploreHashtags. It carries no meta, unlike the story pages.
 */
data class ExploreHashtagDto(
    @b_2("hashtags") val hashtags: List<HashtagDto>,
)
