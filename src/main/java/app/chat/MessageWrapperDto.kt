package app.chat

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as b_2

data class MessageWrapperDto(
    @b_2("message")
    val message: MessageDto,
) {
    /**
     * This prints "MessageDto" rather than the class name, e.g. MessageDto(message=...).
     */
    override fun toString(): String = "MessageDto(message=$message)"

    /**
     * messageId is an Int here but a Long in MessageListDto.MessageDto. Values above 2147483647
     * fit only in the Long.
     */
    data class MessageDto(
        @b_2("content")
        val content: JsonElement,
        @b_2("data")
        val `data`: MessageDataDto,
        @b_2("messageId")
        val messageId: Int,
        @b_2("state")
        val state: String,
        @b_2("type")
        val type: String
    ) {
        data class MessageDataDto(
            @b_2("author")
            val author: AuthorDto,
            @b_2("createAt")
            val createAt: Int
        ) {
            /**
             * This prints "DataDto", the same label UserDataDto prints, so the two read alike in
             * output.
             */
            override fun toString(): String = "DataDto(author=$author, createAt=$createAt)"

            data class AuthorDto(
            @b_2("data")
                val `data`: UserDataDto,
            @b_2("state")
                val state: String,
            @b_2("userId")
                val userId: Int
            ) {
                data class UserDataDto(
        @b_2("avatar")
                    val avatar: AvatarDto,
        @b_2("badge")
                    val badge: String,
        @b_2("nickname")
                    val nickname: String,
        @b_2("username")
                    val username: String
                ) {
                    override fun toString(): String =
                        "DataDto(avatar=$avatar, badge=$badge, nickname=$nickname, username=$username)"

                    data class AvatarDto(
            @b_2("height")
                        val height: Int,
            @b_2("thumb")
                        val thumb: String,
            @b_2("url")
                        val url: String,
            @b_2("width")
                        val width: Int
                    )
                }
            }
        }
    }
}
