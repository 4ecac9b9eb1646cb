package app.dto

import app.domain.NerSourceDomain

/** A story's entity (NER) source as the page shows it: the entity id, its state and name. */
class NerSourceMapperImpl : NerSourceMapper {
    override fun convert(dto: NerSourceDto): NerSourceDomain? =
        NerSourceDomain(nerId = dto.nerId, state = dto.state, name = dto.data.name)
}
