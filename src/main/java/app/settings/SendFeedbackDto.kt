/*
 * Request body for SettingsApi.submitFeedback, serialized by Gson as category, content and a
 * metadata object holding optional commentId, storyId and userId.
 */
package app.settings

import com.google.gson.annotations.SerializedName

/**
 * The content-only constructor fixes category to "feedback"; FeedbackSource.Recommended.toDto
 * builds its body this way.
 */
data class SendFeedbackDto(
    @SerializedName("category") val category: String,
    @SerializedName("content") val content: String,
    @SerializedName("metadata") val metadata: MetadataDto?,
) {
    // 只傳入主要欄位 content 的初始化
    constructor(content: String) : this(
        category = "feedback",
        content = content,
        metadata = null,
    )

    // 附加資訊會解析到 metadata 區塊，也是所有欄位預設 null
    data class MetadataDto(
        @SerializedName("commentId") val commentId: Long? = null,
        @SerializedName("storyId") val storyId: Long? = null,
        @SerializedName("userId") val userId: Long? = null,
    )
}
