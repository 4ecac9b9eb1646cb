/*
 * Asks the profile API for an upload target for an audio/mp4 file and emits the returned
 * descriptor once.
 */
package app.userrepo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UploadFileDto>.uploadAudioUrlsCoroutine(
    userV4Repository2: UserV4Repository2,
    token: String
) {
    val api = userV4Repository2.api
    val body = UploadFileRequestDto("audio/mp4")
    emit(api.uploadAudio(token, body))
}
