/*
 * Converts between profile DTOs and domain objects; ProfileSupport implements it and
 * UserProfileVoiceRepository calls it.
 */
package app.user.dto

import profile2.ProfileDomain
import profile2.UpdateProfileDomain

interface UserProfileMapper {
    fun toDomain(dto: ProfileDto): ProfileDomain
    fun toDto(domain: UpdateProfileDomain): UpdateUserProfileRequestDto
}
