/*
 * Declares conversions from search and explore DTOs into row models. The user, story and hashtag
 * DTOs map to lists of ContentItem variants, while the explore DTOs map to SearchResultItem rows.
 */
package app.mapper

import explore2.ExploreStoryListDto
import explore2.ExploreUserDto
import explore2.SearchHashtagDto
import explore2.SearchStoryListDto
import explore2.SearchUserDto

// Interface for fetching search content
interface SearchSource {
    fun mapUsers(request: SearchUserDto): List<ContentItem.UserResult>
    fun mapStories(request: SearchStoryListDto): List<ContentItem.StoryResult>
    fun mapHashtags(request: SearchHashtagDto): List<ContentItem.HashtagResult>
    fun searchTitle(request: ExploreUserDto): SearchResultItem
    fun searchFeed(request : ExploreStoryListDto): List<SearchResultItem>

}
