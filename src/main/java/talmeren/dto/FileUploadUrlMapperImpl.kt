/*
 * Maps the upload-URL response to its domain form field by field, copying each required header
 * into a RequiredHeadersDomain in the same order.
 */
package talmeren.dto

import talmeren.FileUploadUrlResponseDomain
import talmeren.RequiredHeadersDomain
import talmeren.Result

class FileUploadUrlMapperImpl : FileUploadUrlMapper {
    override fun map(dto: FileUploadUrlResponseDto): Result<FileUploadUrlResponseDomain> {
        // Every call returns Success; no input is mapped to a failure here.
        return Result.Success(
            data = FileUploadUrlResponseDomain(
                uploadUrl = dto.asset.uploadUrl,
                uploadAnchors = dto.asset.uploadKey,
                requiredHeaders = dto.asset.requiredHeaders.map {
                    RequiredHeadersDomain(
                        key = it.key,
                        value = it.value,
                    )
                }
            )
        )
    }
}
