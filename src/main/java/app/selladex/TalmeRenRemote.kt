/*
 * Suspend calls behind the send flow: fetch an upload target, upload a body and report success as
 * a Boolean, then submit the duration with the anchors to get a CommentId.
 */
package app.selladex

import app.model2.CommentId
import talmeren.FileUploadUrlResponseDomain
import talmeren.Result
import okhttp3.RequestBody

interface TalmeRenRemote {

    suspend fun fetchComments(): Result<FileUploadUrlResponseDomain>

    suspend fun uploadComment(uploadUrl: String, headers: Map<String, String>, fileRequestBody: RequestBody): Boolean

    suspend fun fetchDomain(duration: Long, uploadAnchors: String): Result<CommentId>
}
