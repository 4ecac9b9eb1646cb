/*
 * Converts a NerSourceDto to domain form; a null result means no domain object.
 */
package app.dto

import app.domain.NerSourceDomain

interface NerSourceMapper {
    fun convert(dto: NerSourceDto): NerSourceDomain?
}
