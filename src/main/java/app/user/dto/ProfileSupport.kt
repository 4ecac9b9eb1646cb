package app.user.dto

import profile2.ProfileDomain
import profile2.UpdateProfileDomain
import tw.welvivel.common.exceptions.ParseStateException

class ProfileSupport : UserProfileMapper {

    companion object {
        @JvmField
        var sharedInstance: ProfileSupport? = null

        @JvmField
        val instance = ProfileSupport()

        @JvmField
        val secondInstance = ProfileSupport()
    }


    override fun toDomain(dto: ProfileDto): ProfileDomain {
        if (dto.user.state != "normal")
            throw ParseStateException()

        return ProfileDomain(dto.user.data.intro)
    }

    override fun toDto(domain: UpdateProfileDomain): UpdateUserProfileRequestDto {
        val update = UpdateUserProfileRequestDto()

        // For example, audioKey null with introduction "hi" gives fieldMask ["intro"] and intro
        // "hi", and audioKey stays null.
        domain.audioKey?.let {
            update.fieldMask.add("audioKey")
            update.audioKey = it
        }

        domain.introduction?.let {
            update.fieldMask.add("intro")
            update.intro = it
        }

        return update
    }
}
