/*
 * Contract for turning story domain records into hashtag list items sized for a screen.
 */
package app.hashtag2

import app.story3.StoryDomain
import screen.ScreenInfo

interface HashtagItemMapper {
    fun mapDomains(domains: List<StoryDomain>, screenInfo: ScreenInfo): List<HashtagItem>
}
