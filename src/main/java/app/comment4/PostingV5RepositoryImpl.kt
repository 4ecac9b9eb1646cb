/*
 * Implements ContentService over the multipart comment API. Every operation returns a cold Flow
 * that reads the auth token only when collected, throws NotLoginException if there is none, and
 * runs its requests on Dispatchers.IO. Creating a comment first uploads the image in two requests
 * and then posts the comment with the resulting upload key, or with null when no image was sent.
 * Update and delete emit only whether the HTTP response succeeded, while get and both searches
 * emit the response object as returned.
 */
package app.comment4

import android.net.Uri
import app.media.ImageUriSource
import app.media.FileManager as LocalStore
import app.media.CacheStore as RemoteStore
import app.utils.AuthProviderHolder
import app.media.CacheStore
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import tw.welvivel.common.exceptions.NotLoginException

class PostingV5RepositoryImpl(
        private val remoteService: RemoteStore,
        private val localStore: LocalStore,
        private val fileStore: ImageUriSource
) :ContentService
{
    // Resolved once at construction, but getAuthToken is called inside each flow, so a login or
    // logout between calls affects the next collection.
    private val userInfo =
            AuthProviderHolder.factory.getInstance().authProvider

    private val postingApi = ServiceFactory.MultipartApiFactory().create( CommentApi::class.java)

    private val cache : CacheStore = remoteService

    override fun createComment(articleId:Long,  body: List<CreateCommentDto.ContentDto>, localUri: Uri): Flow<CreateCommentResponseDto> {
        return flow {

            val authToken = userInfo.getAuthToken() ?: throw NotLoginException()

            // Uploads the image behind localUri and emits its upload key, or null when it could not be uploaded.
            fun uploadFile(): Flow<String?> {
                return flow {
                    // A null cache file is not an error: the key becomes null and the comment is
                    // still created, just without an image.
                    val file = fileStore.toCacheFile(localUri)
                    if (file == null) {
                        emit(null)
                        return@flow
                    }
                    // The first call returns an asset carrying the upload URL, the headers the
                    // upload must send and the key that later references the image.
                    val request = UploadFileRequestDto()
                    try {
                    postingApi.uploadCommentImage(authToken, request)
                            .let { res ->
                                val requestHeaders =
                                        res.asset.requiredHeaders
                                                .associate { it.key to it.value }

                                // The body is always labelled image/jpeg, whatever the content
                                // behind localUri is.
                                val uploadRequestBody = file.asRequestBody(
                                        "image/jpeg".toMediaType())
                                postingApi.sendToUrl(requestHeaders, res.asset.uploadUrl, uploadRequestBody)
                                        .let { response ->
                                            file.delete()
                                            // A failed upload status emits null, so createComment
                                            // still posts the comment without an image; thrown
                                            // exceptions instead end the whole flow.
                                            if (response.isSuccessful) {
                                                emit(res.asset.uploadKey)
                                            } else {
                                                emit(null)
                                            }
                                        }
                            }
                    } finally {
                        // The finally block removes the cache file even when either request throws
                        // before the delete inside the upload callback is reached.
                        file.delete()
                    }
                }.flowOn(Dispatchers.IO)
            }

            // first() suspends until the upload flow emits once; for example, a null key yields
            // CreateCommentDto(body, null, articleId).
            return@flow emit(uploadFile().first().let { uploadKey->
                CreateCommentDto(body, uploadKey, articleId)
            }

            .let { request ->
                postingApi.createComment(authToken, request)
            }
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun updateComment(commentId:Long,  body: List<UpdateCommentDto.ContentDto>): Flow<Boolean> {
        return flow {
            val cachedBearer = userInfo.getAuthToken() ?: throw NotLoginException()
            // The body list is sent with "content" as the only entry of the second argument, and
            // only the success flag is emitted.
            val response = postingApi.updateComment(cachedBearer, commentId, UpdateCommentDto(body, listOf("content")))
            emit(response.isSuccessful)
        }.flowOn(Dispatchers.IO)
    }

    override fun deleteComment(commentId:Long): Flow<Boolean> {
        return flow {

            val cachedBearer = userInfo.getAuthToken() ?: throw NotLoginException()

            val response = postingApi.deleteComment(cachedBearer, commentId)

            val isSucceed = response.isSuccessful

            emit(isSucceed)

        }.flowOn(Dispatchers.IO)

    }

    override fun searchMentions(query: String): Flow<MentionDto> {
        return flow {

            val cachedBearer = userInfo.getAuthToken() ?: throw NotLoginException()

            // Both searches request with 20 and null as the first two arguments after the token.
            val response = postingApi.searchMentions(cachedBearer, 20, null, SearchDto(query = query))
            emit(response)
        }
                .flowOn(Dispatchers.IO)
                .catch { throw it }
    }

    override fun getComment(commentId:Long): Flow<CommentDto> {

        return flow {
            val cachedBearer = userInfo.getAuthToken() ?: throw NotLoginException()

            val response = postingApi.getComment(cachedBearer, commentId)
            emit(response)
        }.flowOn(Dispatchers.IO)

    }

    override fun searchHashtags(query: String): Flow<HashtagDto> {

        return flow {
            val cachedBearer = userInfo.getAuthToken() ?: throw NotLoginException()

            val response = postingApi.searchHashtags(cachedBearer, 20, null, SearchDto(query = query))
            emit(response)
        }
                .flowOn(Dispatchers.IO)
                .catch { throw it }
    }
}
