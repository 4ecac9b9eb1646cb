/*
 * Converts a FactSourceDto to a FactSourceDomain; the nullable return lets a DTO produce no
 * result.
 */
package app.dto

import app.domain.FactSourceDomain

interface FactMapper {
    fun toFactDomain(dto: FactSourceDto): FactSourceDomain?
}
