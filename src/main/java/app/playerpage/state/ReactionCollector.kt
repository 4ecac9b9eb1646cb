/*
 * Sends a reaction for one story and, when the repository confirms it, swaps the view model's
 * state for a Success holding a copy of the story. Upstream errors go to the view model's error
 * launcher rather than reaching the caller.
 */
package app.playerpage.state

import app.model2.ReactionType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal class ReactionCollector(
    private val viewModel: PlayerPageViewModel,
    private val storyId: Long,
    private val scope: ReactionType,
    private val story: StoryModel
) {
    suspend fun run() {
        viewModel.repository.reactToStory(storyId, scope)
            .catch { viewModel.launchErrorHandling(it) }
            .collectLatest {
                when {
                    // Only a true result changes state; false leaves the current state as it is.
                    // The copy keeps every field of the given story except emoji, which becomes
                    // the reaction just sent.
                    it -> viewModel.stateFlow.value = PlayerState.Success(
                        StoryModel(
                            storyId = story.storyId,
                            imageUrl = story.imageUrl,
                            title = story.title,
                            authorName = story.authorName,
                            emoji = this.scope,
                            link = story.link,
                            authorId = story.authorId,
                            timestamp = story.timestamp,
                            trendLevel = story.trendLevel)
                    )
                }
            }
    }

}
