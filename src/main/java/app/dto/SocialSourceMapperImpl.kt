/*
 * Converts social sources to domain objects only when their state is Normal. It scales seconds to
 * a Date and wraps each logo entry, in order, in a frame stream.
 */
package app.dto

import app.domain.SocialSourceDomain
import app.stream.FrameStreamFactory
import java.util.Date

internal class SocialSourceMapperImpl(
    private val frameStreamFactory: FrameStreamFactory
) : RequestConverter {
    override fun convert(dto: SocialSourceDto): SocialSourceDomain? {
        // Any state other than Normal returns null, and data is never read in that case.
        return if (dto.state == SourceState.Normal)
            // Each !! throws NullPointerException when a Normal source lacks that field, so no
            // partial object is built; for example, createAt 60 becomes Date(60000).
            SocialSourceDomain(
                // createAt is given in seconds
                createAt = Date(dto.data.createAt!! * 1000),
                title = dto.data.title!!,
                url = dto.data.url!!,
                sourceName = dto.data.sourceName!!,
                sourceLogo = dto.data.sourceLogo!!.map { frameStreamFactory.newFrameStream(it.width, it.url) },
                commentCount = dto.data.commentCount!!
            )
        else null
    }
}
