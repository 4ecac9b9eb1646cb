/*
 * Maps a fact source DTO to its domain form, and returns null for any state other than Normal.
 */
package app.dto

import app.domain.FactSourceDomain
import app.stream.FrameStreamFactory
import java.util.Date

class NewsSourceMapper(
	private val sourceMapper: FrameStreamFactory,
) : FactMapper {
	override fun toFactDomain(dto: FactSourceDto): FactSourceDomain? {
		if (FactSourceState.Normal != dto.state) {
			return null
		}
		// createAt is in seconds, so 1_700 becomes 1_700_000 ms; any missing field throws here.
		return FactSourceDomain(
			Date(dto.data.createAt!! * 1_000L),
			dto.data.title!!,
			dto.data.url!!,
			dto.data.sourceName!!,
			dto.data.sourceLogo!!.map { sourceMapper.newFrameStream(it.width, it.url) },
			dto.data.factuality!!
		)
	}
}
