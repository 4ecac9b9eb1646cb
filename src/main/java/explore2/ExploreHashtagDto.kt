/*
 * Gson model of an explore hashtag page: private meta plus its hashtag list.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class ExploreHashtagDto(
    @SerializedName("meta")
    private val meta: MetaDto,

    @SerializedName("hashtags")
    val hashtags: List<HashtagDto>
)
