/*
 * Holds one comment's payload as Gson reads it from JSON: creation and edit times, rich text,
 * image, audio, emoji and author.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

/**
 * editAt and every list or object part may be null, while createAt, myReaction and reactionCount
 * are non-null.
 */
data class CommentDataDto(
        @SerializedName("createAt")
        val createAt:Long,
        @SerializedName("editAt")
        val editAt:Long?,
        @SerializedName("content")
        val content: List<TextRichDto>?,
        @SerializedName("image")
        val image: List<ImageFormatDto>?,
        @SerializedName("audio")
        val audio: List<AudioFormatDto>?,
        @SerializedName("audioText")
        val audioText:String?,
        @SerializedName("emoji")
        val emoji :String?,
        @SerializedName("author")
        val author: UserDto?,
        @SerializedName("myReaction")
        val myReaction:Boolean,
        @SerializedName("reactionCount")
        val reactionCount:Int


)
