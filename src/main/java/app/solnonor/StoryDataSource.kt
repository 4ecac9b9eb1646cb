/*
 * Returns a story list, or one story's page, as a Flow.
 */
package app.solnonor

import kotlinx.coroutines.flow.Flow

interface StoryDataSource {

    fun observeStories(
        nerId: Long,
        cursor: String,
    ): Flow<StoryListDto>

    fun observeStory(
        storyId: Long
    ): Flow<PageDto>

}
