/*
 * Asks the profile API for an upload target for a JPEG cover and emits the returned descriptor
 * once.
 */
package app.userrepo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UploadFileDto>.uploadCoverUrlsCoroutine(
    userV4Repository2: UserV4Repository2,
    token: String
) {
    val api = userV4Repository2.api
    val body = UploadFileRequestDto("image/jpeg")
    emit(api.uploadCover(token, body))
}
