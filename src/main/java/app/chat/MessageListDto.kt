/*
 * Describes one page of chat messages as Gson reads it. The page holds a list of messages, each
 * with raw JSON content, an author and a creation time, plus a meta block with a cursor string and
 * an isEnd flag. Each nested class maps one level of JSON nesting. SerializedName pins every JSON
 * key, so renaming a property leaves the wire format unchanged.
 */
package app.chat

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class MessageListDto(
    
@SerializedName("messages")
    val messages: List<MessageDto>,
    
@SerializedName("meta")
    val meta: MessageMetaDto
) {


    /**
     * content is kept as an untyped JsonElement, and nothing here ties its shape to type.
     */
    data class MessageDto(
@SerializedName("content")
        val content: JsonElement,
        @SerializedName("data")
        val `data`: MessageDataDto,
        @SerializedName("messageId")
        val messageId: Long,
        @SerializedName("state")
        val state: String,
        @SerializedName("type")
        val type: String
    ) {
        data class MessageDataDto(
            @SerializedName("author")
            val author: AuthorDto,
            @SerializedName("createAt")
            val createAt: Long
        ) {
            /**
             * toString labels this DataDto rather than MessageDataDto.
             */
            override fun toString(): String = "DataDto(author=$author, createAt=$createAt)"

            data class AuthorDto(
            @SerializedName("data")
                val `data`: UserDataDto,
            @SerializedName("state")
                val state: String,
            @SerializedName("userId")
                val userId: Long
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
                    /**
                     * Prints as DataDto, the same label MessageDataDto uses, so log lines are told
                     * apart only by their fields.
                     */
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

    /**
     * cursor is a non-null String in Kotlin, but Gson does not enforce that, so a missing key
     * still leaves it null.
     */
    data class MessageMetaDto(
@SerializedName("cursor")
        val cursor: String,
        @SerializedName("isEnd")
        val isEnd: Boolean
    ) {
        override fun toString(): String = "MetaDto(cursor=$cursor, isEnd=$isEnd)"
    }
}
