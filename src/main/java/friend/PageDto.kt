/*
 * Gson mapping of a summary page that pairs hashtags and hosts. Each side has a count, a meta
 * block with cursor and isEnd, and an untyped list.
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * hashtags and hosts are List<Any?>, so Gson fills them with generic JSON values such as maps,
 * strings and numbers instead of typed DTOs.
 */
data class PageDto(
    @FieldKey("hashtagCount")
    val hashtagCount: Int,
    @FieldKey("hashtagMeta")
    val hashtagMeta: HashtagMetaDto,
    @FieldKey("hashtags")
    val hashtags: List<Any?>,
    @FieldKey("hostCount")
    val hostCount: Int,
    @FieldKey("hostMeta")
    val hostMeta: HostMetaDto,
    @FieldKey("hosts")
    val hosts: List<Any?>
) {
    data class HashtagMetaDto(
        @FieldKey("cursor")
        val cursor: String,
        @FieldKey("isEnd")
        val isEnd: Boolean
    )

    data class HostMetaDto(
        @FieldKey("cursor")
        val cursor: String,
        @FieldKey("isEnd")
        val isEnd: Boolean
    )
}
