/*
 * Implements the voice-profile repository over the remote source, adding the user's auth token to
 * each request. Every method reads the token first and throws NotLoginException when it is null,
 * before any remote call is made.
 */
package profile2

import app.utils.AuthTokenProvider
import profile.voice.ProfileVoiceRepository
import profile.voice.VoiceRemoteSource
import tw.welvivel.common.exceptions.NotLoginException

class ProfileRepository(private val api: VoiceRemoteSource, private val userInfoUtils: AuthTokenProvider) : ProfileVoiceRepository {

    override suspend fun submitVoiceProfile(audio: UpdateProfileDomain): Boolean {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return api.confirmVoiceProfile(token, audio)
    }

    override suspend fun fetchUploadInfo(): ProfileDomain? {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return api.fetchUploadInfoByKey(token)
    }

    /**
     * Sends the file name through uploadVoiceFile and returns whatever key string it gives back,
     * which may be null.
     */
    override suspend fun resolveAssetKey(fileName: String): String? {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return api.uploadVoiceFile(token, fileName)
    }
}
