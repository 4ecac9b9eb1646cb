/*
 * Maps attachment and post domain data to feed items; only toSummary may return null.
 */
package app.story2

import app.domain.AttachmentsDomain
import app.domain.PostDomain
import app.domain.PostItemDomain
import screen.ScreenInfo

interface StoryMapper {
    fun toSummary(item: AttachmentsDomain?): FeedItem.SimilarStory?
    fun toDetail(item: PostDomain, region: String?, tags: PostItemDomain?, info: ScreenInfo): FeedItem.Content
}
