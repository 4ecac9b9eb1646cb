package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Paging matches HashtagDto, but this MetaDto is a separate class, so the two meta types are not
 * interchangeable.
 */
data class MentionDto(
    @b_2("meta")
    val meta: MetaDto,
    @b_2("users")
    val users: List<UserDto>
) {
    data class MetaDto(
        @b_2("cursor")
        val cursor: String,
        @b_2("isEnd")
        val isEnd: Boolean
    )

    data class UserDto(
        @b_2("data")
        val `data`: DataDto,
        @b_2("state")
        val state: String,
        @b_2("userId")
        val userId: Long
    ) {
        data class DataDto(
            @b_2("avatar")
            val avatar: List<AvatarDto>,
            @b_2("badge")
            val badge: String,
            @b_2("nickname")
            val nickname: String,
            @b_2("username")
            val username: String
        ) {
            data class AvatarDto(
                @b_2("url")
                val url: String,
                @b_2("width")
                val width: Int
            )
        }
    }
}
