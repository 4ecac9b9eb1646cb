/*
 * Top-level story page body returned by getStoryPage, holding the story and the myReaction value.
 */
package story2

import app.model2.ReactionType
import com.google.gson.annotations.SerializedName

data class StoryResponse(
    @SerializedName("story") val story: StoryDto,
    @SerializedName("myReaction") val myReaction: ReactionType // Emoji
)
