package app.selladex

import talmeren.FileUploadUrlResponseDomain
import talmeren.Result
import okhttp3.RequestBody

/**
 * The same flow as TalmeRenRemote, but fetch and submit also take a page.
 */
interface TalmeRenService {

    suspend fun fetchComments(page: String): Result<FileUploadUrlResponseDomain>

    suspend fun uploadComment(uploadUrl: String, headers: Map<String, String>, fileRequestBody: RequestBody): Boolean

    suspend fun submitComment(page: String, duration: Long, uploadAnchors: String): Long
}
