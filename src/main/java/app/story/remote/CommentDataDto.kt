package app.story.remote

import com.google.gson.annotations.SerializedName as b_2

/**
 * createAt, myReaction and reactionCount are non-null and must be present. Every other field may
 * be absent or null.
 */
data class CommentDataDto(
        @b_2("createAt")
        val createAt:Long,
        @b_2("editAt")
        val editAt:Long?,
        @b_2("content")
        val content: List<TextRichDto>?,
        @b_2("image")
        val image: List<ImageFormatDto>?,
        @b_2("audio")
        val audio: List<AudioFormatDto>?,
        @b_2("audioText")
        val audioText:String?,
        @b_2("emoji")
        val emoji :String?,
        @b_2("author")
        val author: UserDto?,
        @b_2("myReaction")
        val myReaction:Boolean,
        @b_2("reactionCount")
        val reactionCount:Int


)
