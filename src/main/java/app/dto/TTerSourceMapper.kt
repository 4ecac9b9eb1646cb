/*
 * Contract that maps a list of TTerSourceDto into a list of TTERDomain.
 */
package app.dto

import app.domain.TTERDomain

interface TTerSourceMapper {
    fun mapSources(sources: List<TTerSourceDto>): List<TTERDomain>
}
