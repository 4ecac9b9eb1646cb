/*
 * Maps a story domain's social sources into one social feed item, formatting each source's time,
 * logo and comment count.
 */
package app.story2

import app.domain.SocialSourcesDomain as StoryDomain
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.RelativeTimeFormatter
import app.utils.ResourceHelper

class StoryDomainMapper3(
    private val formatter: RelativeTimeFormatter,
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val mediaFactory: StreamFactory
) : ContentMapper {

    override fun map(domain: StoryDomain): FeedItem.Social? {
        // With no sources there is no item at all, so callers get null rather than an item with an
        // empty list.
        if (domain.socialSources.isEmpty()) return null

        // Each logo variant becomes a stream from its width and url, and the picker chooses one
        // for the extra-small avatar size, or an empty string if it returns none.
        val socialModels = domain.socialSources.map { social ->
            SocialModel(
                createTime = buildString {
                    // The time text is the formatted creation time led by a middle dot.
                    append('・')
                    append(formatter.format2(social.createAt))
                },
                title = social.title,
                url = social.url,
                sourceName = social.sourceName,
                commentCount = social.commentCount.toString(),
                socialLogo = idealPicturePicker.pickPictureUrl(
                    resUtils.getAvatarXsmallSize(),
                    social.sourceLogo.map { item ->
                        mediaFactory.newStream(
                            item.width,
                            item.url
                        )
                    }) ?: ""
            )
        }
        // socialCount comes from totalSources, not from the list size, and See All shows while
        // meta is not at its end.
        return FeedItem.Social(
            isShowingSeeAll = !domain.meta.isEnd,
            socialCount = domain.totalSources,
            socials = socialModels
        )
    }
}
