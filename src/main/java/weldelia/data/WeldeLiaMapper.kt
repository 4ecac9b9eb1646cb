/*
 * Contract for turning the two search response DTOs into domain lists wrapped in Result.
 */
package weldelia.data

import search.HashtagDomain
import search.Result
import search.UserDomain

interface WeldeLiaMapper {
    fun mapMentions(dto: SearchMentionResponseDto): Result<List<UserDomain>>
    fun mapHashtags(dto: SearchHashtagResponseDto): Result<List<HashtagDomain>>
}
