/*
 * Turns the upload-URL response into a domain value wrapped in Result.
 */
package talmeren.dto

import talmeren.FileUploadUrlResponseDomain
import talmeren.Result

interface FileUploadUrlMapper {
    fun map(dto: FileUploadUrlResponseDto): Result<FileUploadUrlResponseDomain>
}
