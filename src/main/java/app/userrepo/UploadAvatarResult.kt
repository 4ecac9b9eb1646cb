package app.userrepo

import upload.RequestBody

/**
 * Pair order is fixed: first holds upload URLs, second the body.
 */
internal suspend fun UserV4RepositoryImpl.uploadAvatarResult(
    pair: Pair<UploadFileDto, RequestBody>,
) = uploadStream(pair.first, pair.second)
