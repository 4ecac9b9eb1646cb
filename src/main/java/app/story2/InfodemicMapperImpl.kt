/*
 * Builds an infodemic feed item from a domain source and returns null for a null source. Text
 * fields are copied as they are. The translate state depends on both translated fields. The logo
 * URL is chosen for the extra-small avatar size from streams built for each logo variant.
 */
package app.story2

import app.domain.InfodemicSourceDomain
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.ResourceHelper

class InfodemicMapperImpl(
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val translator: StreamFactory,
) : InfodemicMapper {
    override fun toInfodemicModel(source: InfodemicSourceDomain?): FeedItem.Infodemic? {
        if (source == null) return null
        // For example, a translated title with an empty translated URL gives None, so the toggle
        // is on only when both are present.
        val translateState =
            if (source.translatedTitle.isNotEmpty() && source.translatedUrl.isNotEmpty()) {
                ToggleState.On
            } else {
                ToggleState.None
            }
        val avatarSize = resUtils.getAvatarXsmallSize()
        // Each logo variant becomes a stream of its width and URL; when the picker finds no match,
        // the logo is an empty string.
        return source.sourceLogo.map { translator.newStream(it.width, it.url) }
            .let {
                FeedItem.Infodemic(
                    InfodemicModel(
                        source.title,
                        source.url,
                        source.translatedTitle,
                        source.translatedUrl,
                        source.sourceName,
                        idealPicturePicker.pickPictureUrl(avatarSize, it) ?: "",
                        source.tag,
                        translateState,
                    ),
                )
            }
    }
}
