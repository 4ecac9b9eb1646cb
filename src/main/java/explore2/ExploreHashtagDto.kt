package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only hashtags is exposed; it is non-null but may be empty.
 */
data class ExploreHashtagDto(
    @b_2("meta")
    private val meta: MetaDto,

    @b_2("hashtags")
    val hashtags: List<HashtagDto>
)
