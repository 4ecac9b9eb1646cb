/*
 * Turns hashtag API responses into the Result<HomeDomain> the repository returns.
 */
package app.comment.dto

import app.story3.HomeDomain
import app.story3.Result

internal interface HashtagResultMapper {
    fun mapHashtagPage(hashtagPage: HashtagPageDto): Result<HomeDomain>
    fun mapStoryPage(storyList: StoryListDto): Result<HomeDomain>
}
