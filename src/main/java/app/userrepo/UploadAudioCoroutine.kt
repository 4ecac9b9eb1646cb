package app.userrepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

// Loads the audio file's request body and the upload URLs on IO, then emits both as one pair.
internal suspend fun FlowCollector<Pair<UploadFileDto, RequestBody>>.uploadAudioCoroutine(
    repository: UserV4Repository2,
    filePath: String?,
    fileName: String,
) {
    // The body is loaded first, so a null body throws here and no upload URLs are ever requested.
    val requestBody = getAudioRequestBody(filePath).flowOn(Dispatchers.IO)
        .first() ?: throw Exception("requestBody is null")
    val uploadUrls = flow<UploadFileDto> { uploadAudioUrlsCoroutine(repository, fileName) }.flowOn(Dispatchers.IO)
        .first() ?: throw Exception("uploadUrls is null")
    // URLs go first and the body second, the order the result step reads.
    emit(Pair(uploadUrls, requestBody))
}
