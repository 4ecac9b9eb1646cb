/*
 * Body for StoryUploadApi.updateStory, whose storyId travels as a query parameter; apart from the
 * fieldMask string list, it mirrors CreateRequestBodyDto minus audioKey and parentId.
 */
package app.upload

import app.model2.TextSpanDto
import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class UpdateRequestBodyDto internal constructor(
    @SerializedName("fieldMask")
    val fieldMask: List<String>,
    @SerializedName("title")
    val title: List<TextSpanDto>,
    @SerializedName("content")
    val content: List<TextSpanDto>,
    @SerializedName("coverKeys")
    val coverKeys: List<String>,
    @SerializedName("videoKeys")
    val videoKeys: List<String>,
    @SerializedName("previewTitle")
    val previewTitle: String?,
    @SerializedName("previewImageKey")
    val previewImageKey: String?,
)
