/*
 * Turns a ProfileDomain into a ProfileModel.
 */
package profile.voice

import profile2.ProfileDomain

interface ProfileSource {
    fun getProfile(domain: ProfileDomain): ProfileModel
}
