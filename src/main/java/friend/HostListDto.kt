/*
 * Gson mapping for a page of hosts, shaped like FollowerListDto. meta carries cursor and isEnd,
 * and users holds entries whose data block is optional.
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * users is nullable here, unlike in FollowerListDto, so readers must handle null as well as an
 * empty list.
 */
data class HostListDto(
    @FieldKey("meta")
    val meta: MetaDto,
    @FieldKey("users")
    val users: List<UserDto>?
) {
    data class MetaDto(
        @FieldKey("cursor")
        val cursor: String,
        @FieldKey("isEnd")
        val isEnd: Boolean
    )

    data class UserDto(
        @FieldKey("data")
        val data: UserDataDto?,
        @FieldKey("state")
        val state: String,
        @FieldKey("userId")
        val userId: Long
    ) {
        /**
         * avatar elements are non-null in this class, whereas FollowerListDto allows null entries
         * in the same list.
         */
        data class UserDataDto(
            @FieldKey("avatar")
            val avatar: List<AvatarDto>,
            @FieldKey("badge")
            val badge: String,
            @FieldKey("nickname")
            val nickname: String?,
            @FieldKey("relation")
            val relation: String,
            @FieldKey("relationCreateAt")
            val relationCreateAt: Long,
            @FieldKey("username")
            val username: String
        ) {
            data class AvatarDto(
                @FieldKey("url")
                val url: String,
                @FieldKey("width")
                val width: Int
            )
        }
    }
}
