/*
 * Implements TalmeRenService with one API call per method. fetchComments requests a GCS upload URL
 * and maps it, uploadComment PUTs the file there with the given headers, and submitComment creates
 * the comment from the story id and upload key, returning its id. The token goes out as the
 * Authorization value unchanged.
 */
package talmeren.dto

import app.selladex.TalmeRenService
import talmeren.FileUploadUrlResponseDomain
import talmeren.Result
import app.upload.UploadProvider
import okhttp3.RequestBody

class TalmeRenRepository(
    private val api: TalmeRenApi,
    private val requestFactory: CreateCommentRequestFactory,
    private val mapper: FileUploadUrlMapper,
) : TalmeRenService {
    override suspend fun fetchComments(
        token: String,
    ): Result<FileUploadUrlResponseDomain> {
        val data = FileUploadUrlRequestBodyDto(
            supportedProviders = listOf(UploadProvider.GCS)
        )
        // Exceptions from this call propagate; they are not turned into a failure Result.
        val urlResponse = api.requestFileUploadUrl(token, data)
        return mapper.map(urlResponse)
    }

    override suspend fun submitComment(
        token: String,
        storyId: Long,
        uploadKey: String,
    ): Long {
        val response = api.createComment(
            token,
            requestFactory.create(storyId, uploadKey),
        )
        return response.comment.commentId
    }

    override suspend fun uploadComment(
        url: String,
        headers: Map<String, String>,
        body: RequestBody
    ): Boolean {
        val response = api.uploadFile(
            headers,
            url,
            body,
        )
        // A non-2xx status gives false rather than an exception.
        return response.isSuccessful
    }
}
