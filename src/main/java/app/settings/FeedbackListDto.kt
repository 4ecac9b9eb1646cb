/*
 * Gson model of the getFeedbackList response: one page of feedback entries plus paging metadata.
 * Each FeedbackDto carries an id, a state string, and its content and reply texts with their
 * times.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class FeedbackListDto(
    @SerializedName("feedbacks") val feedbacks: List<FeedbackDto>,
    @SerializedName("meta") val meta: MetaDto,
) {
    data class FeedbackDto(
        @SerializedName("data") val data: DataDto,
        @SerializedName("feedbackId") val feedbackId: Long,
        @SerializedName("state") val state: String,
    ) {
        /**
         * Inside FeedbackDto, this nested DataDto shadows app.settings.DataDto, so the data field
         * above resolves to this type.
         */
        data class DataDto(
            @SerializedName("content") val content: String,
            @SerializedName("createAt") val createAt: Long,
            @SerializedName("reply") val reply: String,
            @SerializedName("replyAt") val replyAt: Long,
        )
    }

    /**
     * Paging fields read from the meta object: a cursor string and an isEnd flag.
     */
    data class MetaDto(
        @SerializedName("cursor") val cursor: String,
        @SerializedName("isEnd") val isEnd: Boolean,
    )
}
