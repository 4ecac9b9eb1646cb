/*
 * Author id, name and pictures, held as a value-compared data class.
 */
package domain.model

import app.model2.CommonPictureFormat

data class AuthorInfo(
    val userId: Long,
    val userName: String,
    val pictures: List<CommonPictureFormat>,
)
