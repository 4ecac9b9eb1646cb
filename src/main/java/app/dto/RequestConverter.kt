/*
 * Maps a social source DTO to its domain model, or null.
 */
package app.dto

import app.domain.SocialSourceDomain

interface RequestConverter {
    fun convert(socialSource: SocialSourceDto): SocialSourceDomain?
}
