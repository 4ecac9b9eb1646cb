/*
 * Contract for mapping an optional source DTO to a domain source, null when unusable.
 */
package app.dto

import app.domain.InfodemicSourceDomain

interface InfodemicSourceMapper {
    fun toInfodemicSource(response: InfodemicSourceDto?): InfodemicSourceDomain?
}
