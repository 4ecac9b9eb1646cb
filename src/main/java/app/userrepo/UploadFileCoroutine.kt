package app.userrepo

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

// Sends the body to the asset's upload URL with its required headers, then emits the asset's upload key.
internal suspend fun FlowCollector<String?>.uploadFileCoroutine(
    requestBody: RequestBody?,
    uploadFileDto: UploadFileDto,
    repository: UserV4Repository2,
) {
    // Runs on collection, so a null body fails before any request is sent.
    if (requestBody == null) throw IllegalArgumentException("requestBody is null")

    // Copies every required header into a fresh mutable map.
    val urls: MutableMap<String, String> = mutableMapOf<String, String>().also { map ->
        uploadFileDto.asset.requiredHeaders.forEach {
            map[it.key] = it.value
        }
    }
    repository.api.postForm(urls, uploadFileDto.asset.uploadUrl, requestBody)
    // Emitted only after postForm returns.
    emit(uploadFileDto.asset.uploadKey)
}
