/*
 * Converts a MeDto into the MeDomain used for story and settings results.
 */
package app.story.dto

import app.story.domain.MeDomain

interface UserProfileMapper {
    fun map(
        dto: MeDto,
    ): MeDomain
}
