/*
 * One page of hashtag search results with its paging meta.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class SearchHashtagDto(
    @SerializedName("meta") val meta: MetaDto,
    @SerializedName("hashtags") val hashtags: List<HashtagDto>
)
