/*
 * Author data: numeric id, user name and picture formats.
 */
package user.domain

import app.model2.CommonPictureFormat

data class AuthorDomain(
    val userId: Long,
    val userName: String,
    val pictures: List<CommonPictureFormat>,
)
