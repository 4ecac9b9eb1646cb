package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * One page from getFeedbackList; meta carries the cursor and isEnd paging fields.
 */
data class FeedbackListDto(
    @b_2("feedbacks") val feedbacks: List<FeedbackDto>,
    @b_2("meta") val meta: MetaDto,
) {
    data class FeedbackDto(
        @b_2("data") val data: DataDto,
        @b_2("feedbackId") val feedbackId: Long,
        @b_2("state") val state: String,
    ) {
        /**
         * This nested DataDto shadows the settings-level DataDto inside FeedbackDto.
         */
        data class DataDto(
            @b_2("content") val content: String,
            @b_2("createAt") val createAt: Long,
            @b_2("reply") val reply: String,
            @b_2("replyAt") val replyAt: Long,
        )
    }

    data class MetaDto(
        @b_2("cursor") val cursor: String,
        @b_2("isEnd") val isEnd: Boolean,
    )
}
