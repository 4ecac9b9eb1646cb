/*
 * Converts a NewsSourceDto to its domain form, returning null to drop it.
 */
package app.dto

import app.domain.NewsSourceDomain

interface NewsSourceMapper2 {
    fun map(dto: NewsSourceDto): NewsSourceDomain?
}
