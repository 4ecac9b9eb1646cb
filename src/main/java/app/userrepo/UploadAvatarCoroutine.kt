/*
 * Prepares an avatar upload by pairing the image request body with its upload URLs.
 */
package app.userrepo

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

// Loads the image's request body and the upload URLs, then emits both as one pair.
internal suspend fun FlowCollector<Pair<UploadFileDto, RequestBody>>.uploadAvatarCoroutine(
    repository: UserV4Repository2,
    imageUri: Uri?,
    fileName: String,
) {
    // No flowOn here, so this runs in the collector's context, unlike the audio path.
    val requestBody = repository.getImageRequestBody(imageUri).first()
        ?: throw Exception("requestBody is null")
    // A null from either lookup throws before anything is emitted.
    val uploadUrls = flow<UploadFileDto> { uploadAvatarUrlsCoroutine(repository, fileName) }.flowOn(Dispatchers.IO)
        .first() ?: throw Exception("uploadUrls is null")
    emit(Pair(uploadUrls, requestBody))
}
