/*
 * Implements VoiceRemoteSource over ProfileApi. uploadVoiceFile gets an upload target, PUTs the
 * audio file there and returns the target's key. confirmVoiceProfile can then send that key in a
 * PATCH built by the mapper.
 */
package app.user.dto

import profile2.ProfileDomain
import profile2.UpdateProfileDomain
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import profile.voice.VoiceRemoteSource
import java.io.File

class UserProfileVoiceRepository(
    private val profileApi: ProfileApi,
    private val mapper: UserProfileMapper
) : VoiceRemoteSource {

    override suspend fun fetchUploadInfoByKey(authorization: String): ProfileDomain {
        val response = profileApi.getProfile(authorization)
        return mapper.toDomain(dto = response)
    }

    override suspend fun uploadVoiceFile(authorization: String, filePath: String): String? {
        // A default UploadRequestDto asks for audio/mp4 with the GCS provider.
        val dto = profileApi.requestAudioUpload(
            authorization,
            UploadRequestDto()
        )

        val file = File(filePath)
        // OkHttp reads the file only when sending, so a missing file fails inside uploadFile.
        val requestBody: RequestBody = file.asRequestBody("audio/mp4".toMediaType())

        // associate keeps the last value for a repeated header key.
        val response = profileApi.uploadFile(
            headers = dto.asset.requiredHeaders.associate { it.key to it.value }
                ,
            uploadUrl = dto.asset.uploadUrl,
            body = requestBody,
        )

        // The upload key is returned only when the upload succeeds; otherwise the result is null.
        if (!response.isSuccessful) {
            return null
        }

        return dto.asset.uploadKey
    }

    /**
     * HTTP error statuses return false, but network failures still throw.
     */
    override suspend fun confirmVoiceProfile(authorization: String, profile: UpdateProfileDomain): Boolean {
        val updateProfileDto = mapper.toDto(domain = profile)
        return profileApi.updateProfile(
            authorizationToken = authorization,
            data = updateProfileDto
        ).isSuccessful
    }
}
