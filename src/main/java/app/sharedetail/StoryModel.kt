/*
 * Ready-to-render story detail: raw story id, styled text carrying mention spans, optional audio
 * URL, image resources and the current user.
 */
package app.sharedetail

import android.text.SpannableStringBuilder
import app.model2.ResourceModel

data class StoryModel(
    val storyId: Long,
    val text: SpannableStringBuilder,
    val audioUrl: String?,
    val images: List<ResourceModel>,
    val currentUser: MeModel
)
