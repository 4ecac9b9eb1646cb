package app.story.remote

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is required and non-null. state stays a raw string.
 */
data class CommentDto(

        @b_2("commentId")
        val commentId:Long,
        @b_2("data")
        val data: CommentDataDto,
        @b_2("state")
        val state:String

)
