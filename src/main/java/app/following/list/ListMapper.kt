/*
 * Converts DTOs into list items paired with paging Meta, or into a detail page model;
 * FetchHashtagPagingJob uses mapHashtags.
 */
package app.following.list

import app.model2.Meta
import friend.HashtagListDto
import friend.HostListDto
import friend.PageDto

interface ListMapper {

    fun mapPage(dto: HostListDto): Pair<Meta, List<FollowingItem>>

    fun mapDetail(dto: PageDto): FollowingPageModel

    fun mapHashtags(dto: HashtagListDto): Pair<Meta, List<FollowingItem>>
}
