package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * The content-only constructor fixes category to "feedback" and metadata to null.
 */
data class SendFeedbackDto(
    @b_2("category") val category: String,
    @b_2("content") val content: String,
    @b_2("metadata") val metadata: MetadataDto?,
) {
    // 只傳入主要欄位 content 的初始化
    constructor(content: String) : this(
        category = "feedback",
        content = content,
        metadata = null,
    )

    // 附加資訊會解析到 metadata 區塊，也是所有欄位預設 null
    data class MetadataDto(
        @b_2("commentId") val commentId: Long? = null,
        @b_2("storyId") val storyId: Long? = null,
        @b_2("userId") val userId: Long? = null,
    )
}
