package profile.voice

import profile2.ProfileDomain
import profile2.UpdateProfileDomain

/**
 * The lookup may yield null, and so may uploadVoiceFile when the upload fails.
 */
interface VoiceRemoteSource {
    suspend fun fetchUploadInfoByKey(key: String): ProfileDomain?
    suspend fun confirmVoiceProfile(
        updateProfileKey: String,
        updateProfileName: UpdateProfileDomain,
    ): Boolean

    suspend fun uploadVoiceFile(
        uploadURL: String,
        filePath: String,
    ): String?
}
