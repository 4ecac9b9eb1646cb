/*
 * Passes the pair's upload URL data and body to uploadStream.
 */
package app.userrepo

import okhttp3.RequestBody

internal suspend fun UserV4Repository2.uploadAvatarResult(
    pair: Pair<UploadFileDto, RequestBody>,
) = uploadStream(pair.first, pair.second)
