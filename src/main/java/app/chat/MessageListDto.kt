package app.chat

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as b_2

data class MessageListDto(
    
@b_2("messages")
    val messages: List<MessageDto>,
    
@b_2("meta")
    val meta: MessageMetaDto
) {


    /**
     * This nested tree has the same shape as MessageWrapperDto.MessageDto but uses separate
     * classes, so instances are not interchangeable.
     */
    data class MessageDto(
@b_2("content")
        val content: JsonElement,
        @b_2("data")
        val `data`: MessageDataDto,
        @b_2("messageId")
        val messageId: Long,
        @b_2("state")
        val state: String,
        @b_2("type")
        val type: String
    ) {
        data class MessageDataDto(
            @b_2("author")
            val author: AuthorDto,
            @b_2("createAt")
            val createAt: Long
        ) {
            override fun toString(): String = "DataDto(author=$author, createAt=$createAt)"

            data class AuthorDto(
            @b_2("data")
                val `data`: UserDataDto,
            @b_2("state")
                val state: String,
            @b_2("userId")
                val userId: Long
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

    /**
     * Both fields are non-null, so every instance carries a cursor string and an isEnd flag.
     */
    data class MessageMetaDto(
@b_2("cursor")
        val cursor: String,
        @b_2("isEnd")
        val isEnd: Boolean
    ) {
        /**
         * This prints "MetaDto", not the class name, e.g. MetaDto(cursor=abc, isEnd=false).
         */
        override fun toString(): String = "MetaDto(cursor=$cursor, isEnd=$isEnd)"
    }
}
