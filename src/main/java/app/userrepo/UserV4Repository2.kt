/*
 * Reads and updates the user profile through a multipart ProfileApi. Each public call reads the
 * auth token from a shared provider and throws NotLoginException when there is none. An update
 * first gets the token, then builds separate avatar, cover and audio flows from helper coroutines.
 * It combines the resulting keys into one UpdateProfileDto with a field mask and sends it. All the
 * work runs on Dispatchers.IO.
 */
package app.userrepo

import android.net.Uri
import app.media.ImageUriSource
import app.utils.AuthProviderHolder
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import image.export.ImageFileSink
import okhttp3.RequestBody
import tw.welvivel.common.exceptions.NotLoginException

/**
 * bitmapLoader is internal so that imageBodyCoroutine can decode Uris through it.
 */
class UserV4Repository2(
    internal val bitmapLoader: ImageUriSource
): UserV4Repository {

    /**
     * Built once for each repository; the top-level coroutines in this package reach it as
     * userV4Repository2.api.
     */
    internal val api = ServiceFactory
        .MultipartApiFactory()
        .create(ProfileApi::class.java)

    /**
     * The provider is fixed when the repository is built, but a token is read anew on each call.
     */
    private val tokenProvider = AuthProviderHolder.factory.getInstance().authProvider

    /**
     * Wraps imageBodyCoroutine so that the bitmap decode runs on IO; its exceptions end this flow.
     */
    internal fun getImageRequestBody(imageUri: Uri?) = flow<ImageFileSink> { imageBodyCoroutine(imageUri, this@UserV4Repository2) }
        .flowOn(Dispatchers.IO)

    /**
     * Runs uploadFileCoroutine for one upload target and request body on IO, emitting a nullable
     * String.
     */
    internal fun uploadStream(parameter: UploadFileDto, body: RequestBody) = flow<String?> {
        uploadFileCoroutine(body, parameter, this@UserV4Repository2)
    }.flowOn(Dispatchers.IO)

    override fun getSetting() = flow {
        emit(
            api.getSetting(tokenProvider.getAuthToken() ?: throw NotLoginException())
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The token is read inside the flow, so a missing login surfaces as NotLoginException when the
     * flow is collected, not when this method is called.
     */
    override fun updateProfile(item: UpdateProfileItems): Flow<Boolean> {
        return flow {
            emit(
                tokenProvider.getAuthToken() ?: throw NotLoginException()
            )
        }.flatMapConcat { token ->
            val avatarUrlFlow = flow<Pair<UploadFileDto, RequestBody>> { uploadAvatarCoroutine(this@UserV4Repository2, item.avatarUri, token) }
                .flatMapConcat { uploadAvatarResult(it) }
                .catch { if (item.avatarUri != null) throw it else uploadAvatarErrorHandler(it) }

            // As with the avatar flow, an error is rethrown only when a cover Uri was given;
            // otherwise it goes to uploadCoverErrorHandler and is not rethrown here.
            val coverUrlFlow = flow<Pair<UploadFileDto, RequestBody>> { uploadCoverCoroutine(this@UserV4Repository2, item.coverUri, token) }
                .flatMapConcat { uploadCoverResult(it) }
                .catch { if (item.coverUri != null) throw it else uploadCoverErrorHandler(it) }

            // The same rule applies to audio, keyed on whether audioPath is null.
            val audioUrlFlow = flow<Pair<UploadFileDto, RequestBody>> { uploadAudioCoroutine(this@UserV4Repository2, item.audioPath, token) }
                .flatMapConcat { uploadAudioResult(it) }
                .catch { if (item.audioPath != null) throw it else uploadAudioErrorHandler(it) }

            // combine waits until all three flows have emitted, so one flow that completes empty
            // means no update is sent. If each flow emits once, there is one request.
            combine(avatarUrlFlow, coverUrlFlow, audioUrlFlow) { avatarKey, coverKey, audioKey ->
                // Only the fields that carry a value are listed for the update
                val updateMask = mutableListOf<String>()
                // Each name is added at most once, in this fixed order, and only when its value is
                // non-null. For example, a nickname and avatarKey with everything else null give
                // [nickname, avatarKey].
                if (updateMask.contains("intro").not() && item.intro != null) {
                    updateMask.add("intro")
                }
                if (updateMask.contains("isPrivate").not() && item.isPrivate != null) {
                    updateMask.add("isPrivate")
                }
                if (updateMask.contains("nickname").not() && item.nickname != null) {
                    updateMask.add("nickname")
                }
                if (updateMask.contains("avatarKey").not() && avatarKey != null) {
                    updateMask.add("avatarKey")
                }
                if (updateMask.contains("coverKey").not() && coverKey != null) {
                    updateMask.add("coverKey")
                }
                if (updateMask.contains("audioKey").not() && audioKey != null) {
                    updateMask.add("audioKey")
                }

                // Each DTO is sent in turn through updateProfileRemoteCoroutine, and its success
                // flag becomes the result of updateProfile.
                UpdateProfileDto(
                    audioKey = audioKey,
                    avatarKey = avatarKey,
                    coverKey = coverKey,
                    fieldMask = updateMask,
                    intro = item.intro,
                    isPrivate = item.isPrivate,
                    nickname = item.nickname
                )
            }.flatMapConcat { updateProfileDto ->
                flow<Boolean> { updateProfileRemoteCoroutine(this@UserV4Repository2, token, updateProfileDto) }
                    .flowOn(Dispatchers.IO)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This has the same token rule as getSetting, and the API result is emitted unchanged.
     */
    override fun getProfile() = flow {
        emit(
            api.getProfile(tokenProvider.getAuthToken() ?: throw NotLoginException())
        )
    }.flowOn(Dispatchers.IO)
}
