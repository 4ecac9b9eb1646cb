/*
 * Builds one fact-check feed item with a FactCheckDataDto per fact source, in list order, each
 * with a size-matched logo and a correctness rate.
 */
package app.story2

import app.domain.FactSourcesDomain
import app.dto.CorrectRate
import app.dto.Factuality as FactualityLevel
import app.dto.FactCheckDataDto
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.ResourceHelper

class DefaultCommentListMapper(
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val streamFactory: StreamFactory
) : CommentListMapper {
    /**
     * Null or empty input gives null rather than an empty item; meta passes through unchanged.
     */
    override fun map(factSources: FactSourcesDomain?): FeedItem.FactCheck? =
        if (factSources == null || factSources.factSourceList.isEmpty()) null
        else FeedItem.FactCheck(factSources.factSourceList.map {
            val target = resUtils.getAvatarXsmallSize()
            // Each logo variant becomes a stream of its width and URL for the picker to match
            // against the target size.
            val logo =
                it.sourceLogo.map { streamFactory.newStream(it.width, it.url) }
            FactCheckDataDto(
                // Falls back to an empty logo when no picture fits
                icon = idealPicturePicker.pickPictureUrl(
                    target,
                    logo
                ) ?: "",
                from = it.sourceName,
                time = it.createDate.time,
                title = it.title,
                url = it.url,
                correctRate = when (it.factuality) {
                    // The when must cover every factuality level, so a new level fails to compile
                    // until it gets a rate.
                    FactualityLevel.FACT -> CorrectRate.Rate100
                    FactualityLevel.FAKE -> CorrectRate.Rate0
                    FactualityLevel.HALF -> CorrectRate.Rate50
                }
            )
        }, meta = factSources.meta)
}
