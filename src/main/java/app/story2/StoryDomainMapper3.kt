package app.story2

import app.domain.StoryDomain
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

    override fun map(domain: StoryDomain): FeedItem.SocialItem? {
        // With no socials there is nothing to show, so no item is produced.
        if (domain.socials.isEmpty()) return null

        val socialModels = domain.socials.map { social ->
            SocialModel(
                createTime = buildString {
                    // The '・' separator goes before the formatted relative time.
                    append('・')
                    append(formatter.format2(social.createTime))
                },
                title = social.title,
                url = social.url,
                source = social.source,
                totalComment = social.commentCount.toString(),
                socialLogo = idealPicturePicker.pickPictureUrl(
                    resUtils.getAvatarXsmallSize(),
                    social.logos.map { item ->
                        mediaFactory.newStream(
                            item.width,
                            item.url
                        )
                    }) ?: ""
            )
        }
        return FeedItem.SocialItem(
            isShowingSeeAll = !domain.page.isLast,
            socialCount = domain.socialCount,
            socials = socialModels
        )
    }
}
