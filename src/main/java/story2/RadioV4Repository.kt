package story2

import app.model2.ReactionType
import kotlinx.coroutines.flow.Flow as d_2

/**
 * Reactions are passed as ReactionType here; only the implementation turns them into emoji text.
 */
interface RadioV4Repository {
    fun getStoryPage(storyId: Long): d_2<StoryResponse>
    fun reactToStory(storyId: Long, reaction: ReactionType): d_2<Boolean>
}
