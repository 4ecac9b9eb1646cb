package app.dto

import app.domain.TTERDomain

/** A story's TTER sources: place, title, link and the first image's url ("" without one). */
class TTerSourceMapperImpl : TTerSourceMapper {
    override fun mapSources(sources: List<TTerSourceDto>): List<TTERDomain> = sources.map {
        TTERDomain(loc = it.data.loc, title = it.data.title, url = it.data.url, imageUrl = it.data.image.firstOrNull()?.url ?: "")
    }
}
