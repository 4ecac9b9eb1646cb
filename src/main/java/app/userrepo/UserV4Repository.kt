/*
 * Flow-based access to the profile, its settings and profile updates.
 */
package app.userrepo

import kotlinx.coroutines.flow.Flow

interface UserV4Repository {
    fun getProfile(): Flow<ProfileDto>
    fun getSetting(): Flow<SettingDto>
    /**
     * The update reports its outcome as an emitted Boolean instead of a response object.
     */
    fun updateProfile(items: UpdateProfileItems): Flow<Boolean>
}
