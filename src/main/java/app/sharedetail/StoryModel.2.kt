/*
 * Value type for a story in share detail, holding its text, audio URL, optional images and current
 * user, with equality and hashing built from those fields.
 */
package app.sharedetail

import android.text.Spannable
import app.di.ServiceInvoker
import app.model2.ResourceModel
import app.model2.StoryId
import app.util.io.HashHelper

class StoryModel(
    val storyId: Long,
    val text: Spannable,
    val audioUrl: String,
    val images: List<ResourceModel>?,
    val currentUser: MeModel,
) {

    override fun toString(): String {
        return "StoryModel(storyId=${StoryId.format(storyId)}, text=" + "$text, audioUrl=$audioUrl, images=$images, me=$currentUser)"
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between steps, while currentUser's
     * hash is added last without a multiply.
     */
    override fun hashCode(): Int {
        var result = storyId.hashCode() * 31
        result = (text.hashCode() + result) * 31
        result = HashHelper.hashString(audioUrl, result, 31)
        result = ServiceInvoker.combineHash(images, result, 31)
        return currentUser.hashCode() + result
    }

    /**
     * The fields compared here must stay in step with hashCode, or two equal models could land in
     * different hash buckets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryModel) return false
        return when {
            !StoryId.valuesEqual(storyId, other.storyId) -> false
            text != other.text -> false
            audioUrl != other.audioUrl -> false
            images != other.images -> false
            currentUser != other.currentUser -> false
            else -> true
        }
    }
}
