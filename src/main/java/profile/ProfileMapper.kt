/*
 * Converts a profile DTO into a UserProfileModel and works out which fields changed between two
 * models.
 */
package profile

import app.userrepo.ProfileDto
import app.userrepo.UpdateProfileItems

interface ProfileMapper {
    fun toModel(input: ProfileDto): UserProfileModel
    fun diffProfiles(
        currentModel: UserProfileModel?,
        newModel: UserProfileModel
    ): UpdateProfileItems
}
