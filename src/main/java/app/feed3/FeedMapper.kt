/*
 * Contract for turning feed DTOs into a domain page or a first story id.
 */
package app.feed3

import domain2.FeedDomain

interface FeedMapper {

    fun firstStoryId(dto: StoryListDto): Long


    fun toFeedPage(dto: FeedPageDto): FeedDomain

}
