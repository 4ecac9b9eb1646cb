/*
 * Converts a NationSourceDto to domain form; a null result means no domain object.
 */
package app.dto

import app.domain.NationSourceDomain

interface NationSourceMapper {
    fun convert(dto: NationSourceDto): NationSourceDomain?
}
