package story2

import app.model2.ReactionType
import com.google.gson.annotations.SerializedName as b_2

/**
 * myReaction is declared non-null and uses ReactionType, the type reactToStory sends.
 */
data class StoryResponse(
    @b_2("story") val story: StoryDto,
    @b_2("myReaction") val myReaction: ReactionType // Emoji
)
