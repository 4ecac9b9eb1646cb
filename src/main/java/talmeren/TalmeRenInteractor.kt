/*
 * Forwards calls to a `TalmeRenService` behind the `TalmeRenRemote` interface. The first two calls
 * need an auth token and return Empty without one. `uploadComment` forwards the caller's URL,
 * headers and body unchanged.
 */
package talmeren

import app.model2.CommentId
import app.selladex.TalmeRenRemote
import app.selladex.TalmeRenService
import app.utils.AuthTokenProvider
import okhttp3.RequestBody

class TalmeRenInteractor(
    private val repository: TalmeRenService,
    private val userInfoUtils: AuthTokenProvider
) : TalmeRenRemote {

    override suspend fun fetchComments(): talmeren.Result<FileUploadUrlResponseDomain> {
        val token = userInfoUtils.getAuthToken() ?: return talmeren.Result.Empty
        // A null result from the service also becomes Empty.
        return repository.fetchComments(token) ?: talmeren.Result.Empty
    }

    override suspend fun fetchDomain(storyId: Long, fileName: String): talmeren.Result<CommentId> {
        val token = userInfoUtils.getAuthToken() ?: return talmeren.Result.Empty
        val commentId = repository.submitComment(token, storyId, fileName)
        // Once a token exists, the returned id is wrapped as Success with no null or Empty
        // fallback.
        return talmeren.Result.Success(CommentId(commentId))
    }

    /**
     * No token is read here, so any auth must come in through `headers`.
     */
    override suspend fun uploadComment(
        url: String, headers: Map<String, String>, body: RequestBody
    ): Boolean =
        repository.uploadComment(url, headers, body)

}
