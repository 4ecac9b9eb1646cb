package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only data may be null; tag and state are non-null strings.
 */
data class HashtagDto(
    @b_2("tag") val tag: String,
    @b_2("state") val state: String,
    @b_2("data") val data: HashtagDataDto?
)
