/*
 * Builds NewsSourceDomain from Normal-state DTOs, turning each logo into a frame stream by width
 * and URL; any other state gives null, which callers using mapNotNull drop.
 */
package app.dto

import app.domain.NewsSourceDomain
import app.stream.FrameStreamFactory
import java.util.Date

class NewsSourceMapperImpl(
    private val sourceMapper: FrameStreamFactory
) : NewsSourceMapper2 {
    override fun map(dto: NewsSourceDto): NewsSourceDomain? {
        return if (NewsSourceState.Normal == dto.state) {
            // createAt counts seconds and Date takes milliseconds, so 5 becomes 5000; a Normal
            // entry needs every used field non-null or the !! calls throw.
            NewsSourceDomain(
                publishDate = Date(dto.data.createAt!! * 1000L),
                title = dto.data.title!!,
                articleUrl = dto.data.url!!,
                sourceDomainName = dto.data.sourceName!!,
                logos = dto.data.sourceLogo!!.map {
                    sourceMapper.newFrameStream(it.width, it.url)
                }
            )
        } else {
            null
        }
    }
}
