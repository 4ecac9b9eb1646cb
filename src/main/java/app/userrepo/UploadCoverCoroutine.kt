package app.userrepo

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

// Loads the cover image's request body and the upload URLs, then emits both as one pair.
internal suspend fun FlowCollector<Pair<UploadFileDto, RequestBody>>.uploadCoverCoroutine(
    repository: UserV4Repository2,
    coverUri: Uri?,
    fileName: String,
) {
    // No flowOn is applied here, unlike the URL lookup; a null body throws before URLs are
    // fetched.
    val requestBody = repository.getImageRequestBody(coverUri).first()
        ?: throw Exception("requestBody is null")
    val uploadUrls = flow<UploadFileDto> { uploadCoverUrlsCoroutine(repository, fileName) }.flowOn(Dispatchers.IO)
        .first() ?: throw Exception("uploadUrls is null")
    // URLs first, body second, matching the order the result step reads.
    emit(Pair(uploadUrls, requestBody))
}
