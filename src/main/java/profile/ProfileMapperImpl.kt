/*
 * Builds a UserProfileModel from a ProfileDto only when the user state is "normal". It also turns
 * an edited model into UpdateProfileItems that carry just the fields differing from the current
 * model.
 */
package profile

import android.net.Uri
import app.userrepo.ProfileDto
import app.userrepo.UpdateProfileItems

class ProfileMapperImpl : ProfileMapper {
    override fun toModel(dto: ProfileDto): UserProfileModel {
        // Any other state makes error() throw IllegalStateException instead of producing a model.
        return if (dto.user.state == "normal") {
            val userData = dto.user.data
            // Cover and avatar take the URL of the narrowest image, and audio takes the first
            // entry; an empty list gives an empty string.
            UserProfileModel(
                displayName = userData.nickname,
                cover = userData.cover.minByOrNull { it.width }?.url ?: "",
                introduction = userData.intro,
                avatar = userData.avatar.minByOrNull { it.width }?.url ?: "",
                userName = userData.username,
                audio = userData.audio.firstOrNull()?.url ?: ""
            )
        } else {
            error("User state is not normal")
        }
    }

    override fun diffProfiles(
        currentModel: UserProfileModel?,
        newModel: UserProfileModel
    ): UpdateProfileItems {
        // Each field holds the new value only when it differs from the current one, and null
        // otherwise; for example, an unchanged avatar gives avatarUri = null.
        return UpdateProfileItems(
            audioPath = newModel.audio.takeIf {
                it != currentModel?.audio
            },
            avatarUri = newModel.avatar.takeIf {
                it != currentModel?.avatar
            }?.let { Uri.parse(it) },
            coverUri = newModel.cover.takeIf {
                it != currentModel?.cover
            }?.let { Uri.parse(it) },
            intro = newModel.introduction.takeIf {
                it != currentModel?.introduction
            },
            nickname = newModel.displayName.takeIf {
                it != currentModel?.displayName
            }
        )
    }
}
