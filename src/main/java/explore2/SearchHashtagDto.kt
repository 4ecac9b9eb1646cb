package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null; each HashtagDto in hashtags may still have null data.
 */
data class SearchHashtagDto(
    @b_2("meta") val meta: MetaDto,
    @b_2("hashtags") val hashtags: List<HashtagDto>
)
