package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Shared by every list response; cursor is a non-null String, the same type each ExploreV5Api call
 * takes as its cursor.
 */
data class MetaDto(
    @b_2("cursor") val cursor: String,
    @b_2("isEnd") val isEnd: Boolean
)
