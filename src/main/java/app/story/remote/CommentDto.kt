/*
 * Pairs a comment's numeric id with its payload and a state string.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class CommentDto(

        @SerializedName("commentId")
        val commentId:Long,
        @SerializedName("data")
        val data: CommentDataDto,
        @SerializedName("state")
        val state:String

)
