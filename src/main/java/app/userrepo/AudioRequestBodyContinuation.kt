/*
 * Turns a local audio file path into an OkHttp request body with an audio media type, emitted as
 * the single item of a cold flow.
 */
package app.userrepo

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

internal fun getAudioRequestBody(audioPath: String?): Flow<RequestBody> = flow {
    // The check runs inside the flow builder, so a null or blank path fails only when the flow is
    // collected, not when this function is called.
    if (audioPath.isNullOrBlank()) throw IllegalArgumentException("audioPath is null or blank")
    val file = File(audioPath)
    val mediaType = "audio/*".toMediaTypeOrNull()
    val body = file.asRequestBody(mediaType)
    emit(value = body)
}
