/*
 * Maps an InfodemicSourceDto to InfodemicSourceDomain, returning null for null input or any state
 * other than Normal. Each logo format becomes a FrameStreamFactory stream, and only the first
 * tag's name is kept.
 */
package app.dto

import app.domain.InfodemicSourceDomain
import app.stream.FrameStreamFactory

class InfodemicSourceMapperImpl(private val imageMapper: FrameStreamFactory) : InfodemicSourceMapper {
    override fun toInfodemicSource(response: InfodemicSourceDto?): InfodemicSourceDomain? {
        if (response == null) return null
        if (response.state != InfodemicState.Normal) return null

        // From here on, a null title, url, sourceName, sourceLogo or tags throws instead of
        // returning null.
        val title = response.data.title!!
        val url = response.data.url!!
        val translatedTitle = response.data.translatedTitle ?: ""
        val translatedUrl = response.data.translatedUrl ?: ""
        val sourceName = response.data.sourceName!!
        val sourceLogo = response.data.sourceLogo!!.map {
            imageMapper.newFrameStream(it.width, it.url)
        }
        val tags = response.data.tags!!
        // Tags [a, b] yield a's name; an empty list yields an empty string.
        val tagSource = tags.firstOrNull()?.name ?: ""
        return InfodemicSourceDomain(
            title = title,
            url = url,
            translatedTitle = translatedTitle,
            translatedUrl = translatedUrl,
            sourceName = sourceName,
            sourceLogo = sourceLogo,
            tag =tagSource,
        )
    }
}
