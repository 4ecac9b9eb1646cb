package app.dto

import app.domain.NationSourceDomain

/** A story's region source as the page shows it: its region, state and count. */
class NationSourceMapperImpl : NationSourceMapper {
    override fun convert(dto: NationSourceDto): NationSourceDomain? =
        NationSourceDomain(region = dto.region, state = dto.state, count = dto.data.count.toLong())
}
