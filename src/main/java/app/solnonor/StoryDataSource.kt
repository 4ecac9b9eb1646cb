package app.solnonor

import kotlinx.coroutines.flow.Flow as d_2

interface StoryDataSource {

    /**
     * Every call must supply a cursor, since it is non-null here.
     */
    fun observeStories(
        nerId: Long,
        cursor: String,
    ): d_2<StoryListDto>

    fun observeStory(
        storyId: Long
    ): d_2<PageDto>

}
