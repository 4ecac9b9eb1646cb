/*
 * Exposes the story page and reaction calls as cold flows for callers.
 */
package story2

import app.model2.ReactionType
import kotlinx.coroutines.flow.Flow

interface RadioV4Repository {
    fun getStoryPage(storyId: Long): Flow<StoryResponse>
    fun reactToStory(storyId: Long, reaction: ReactionType): Flow<Boolean>
}
