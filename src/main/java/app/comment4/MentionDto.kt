/*
 * Response of searchMentions: a list of users, each with a userId, a state and a profile DataDto,
 * plus meta holding a cursor string and an isEnd flag.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class MentionDto(
    @SerializedName("meta")
    val meta: MetaDto,
    @SerializedName("users")
    val users: List<UserDto>
) {
    data class MetaDto(
        @SerializedName("cursor")
        val cursor: String,
        @SerializedName("isEnd")
        val isEnd: Boolean
    )

    data class UserDto(
        @SerializedName("data")
        val `data`: DataDto,
        @SerializedName("state")
        val state: String,
        @SerializedName("userId")
        val userId: Long
    ) {
        /**
         * Gson sets badge, nickname and username reflectively, so any of them is null when its key
         * is absent.
         */
        data class DataDto(
            @SerializedName("avatar")
            val avatar: List<AvatarDto>,
            @SerializedName("badge")
            val badge: String,
            @SerializedName("nickname")
            val nickname: String,
            @SerializedName("username")
            val username: String
        ) {
            /**
             * A user carries a list of avatar entries, each giving a url and an Int width.
             */
            data class AvatarDto(
                @SerializedName("url")
                val url: String,
                @SerializedName("width")
                val width: Int
            )
        }
    }
}
