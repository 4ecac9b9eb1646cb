/*
 * Holds a single chat message wrapped under a "message" key, as Gson reads it. It has the same
 * nesting as an entry of MessageListDto: raw JSON content, author details and a creation time.
 * Here messageId, userId and createAt are Int, so a JSON number above 2147483647 makes Gson throw
 * while parsing.
 */
package app.chat

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class MessageWrapperDto(
    @SerializedName("message")
    val message: MessageDto,
) {
    /**
     * toString prints MessageDto(message=...), using the inner class's name rather than
     * MessageWrapperDto.
     */
    override fun toString(): String = "MessageDto(message=$message)"

    /**
     * content is an untyped JsonElement, and its structure is not checked during parsing.
     */
    data class MessageDto(
        @SerializedName("content")
        val content: JsonElement,
        @SerializedName("data")
        val `data`: MessageDataDto,
        @SerializedName("messageId")
        val messageId: Int,
        @SerializedName("state")
        val state: String,
        @SerializedName("type")
        val type: String
    ) {
        data class MessageDataDto(
            @SerializedName("author")
            val author: AuthorDto,
            @SerializedName("createAt")
            val createAt: Int
        ) {
            /**
             * Both this class and UserDataDto print as DataDto, so log lines show the fields but
             * not which level they came from.
             */
            override fun toString(): String = "DataDto(author=$author, createAt=$createAt)"

            data class AuthorDto(
            @SerializedName("data")
                val `data`: UserDataDto,
            @SerializedName("state")
                val state: String,
            @SerializedName("userId")
                val userId: Int
            ) {
                data class UserDataDto(
        @SerializedName("avatar")
                    val avatar: AvatarDto,
        @SerializedName("badge")
                    val badge: String,
        @SerializedName("nickname")
                    val nickname: String,
        @SerializedName("username")
                    val username: String
                ) {
                    override fun toString(): String =
                        "DataDto(avatar=$avatar, badge=$badge, nickname=$nickname, username=$username)"

                    data class AvatarDto(
            @SerializedName("height")
                        val height: Int,
            @SerializedName("thumb")
                        val thumb: String,
            @SerializedName("url")
                        val url: String,
            @SerializedName("width")
                        val width: Int
                    )
                }
            }
        }
    }
}
