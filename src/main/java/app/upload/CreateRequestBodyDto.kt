/*
 * Body sent by StoryUploadApi.createStory: title and content span lists, cover and video key
 * lists, a required audioKey, and nullable parentId and preview fields.
 */
package app.upload

import app.model2.TextSpanDto
import com.google.gson.annotations.SerializedName

/**
 * copy() stays internal, matching the constructor.
 */
@ConsistentCopyVisibility
data class CreateRequestBodyDto internal constructor(
    @SerializedName("title")
    val title: List<TextSpanDto>,
    @SerializedName("content")
    val content: List<TextSpanDto>,
    @SerializedName("coverKeys")
    val coverKeys: List<String>,
    @SerializedName("videoKeys")
    val videoKeys: List<String>,
    @SerializedName("audioKey")
    val audioKey: String,
    @SerializedName("parentId")
    val parentId: Long?,
    @SerializedName("previewTitle")
    val previewTitle: String?,
    @SerializedName("previewImageKey")
    val previewImageKey: String?
)
