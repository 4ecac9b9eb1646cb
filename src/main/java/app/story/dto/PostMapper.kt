/*
 * Converts raw API responses into domain objects wrapped in Result; PostMapperImpl only returns
 * Result.Success and throws for states it rejects.
 */
package app.story.dto

import app.story.domain.HashtagDomain
import app.story.domain.MeDomain
import app.story.domain.Result
import app.story.domain.StoryDomain
import app.story.domain.UserDomain

interface PostMapper {

    fun mapMentions(dto: SearchMentionResponseDto): Result<List<UserDomain>>

    fun mapHashtags(dto: SearchHashtagResponseDto): Result<List<HashtagDomain>>

    fun mapStory(dto: SingleStoryDto): Result<StoryDomain>

    fun mapMe(dto: MeDto): Result<MeDomain>
}
