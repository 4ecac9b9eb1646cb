/*
 * Suspending data contract; a null from resolveAssetKey lets UploadProfileDataCoroutine submit a
 * null audioKey.
 */
package profile.voice

import profile2.ProfileDomain
import profile2.UpdateProfileDomain

interface ProfileVoiceRepository {
    suspend fun fetchUploadInfo(): ProfileDomain?
    suspend fun resolveAssetKey(filePath: String): String?
    suspend fun submitVoiceProfile(data: UpdateProfileDomain): Boolean
}
