/*
 * Gson-mapped comment author; DefaultAuthorConverter drops it unless state equals
 * BlockState.Normal.value.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class AuthorDto(
    @FieldKey("data") val data: AuthorDataDto,
    @FieldKey("state") val state: String,
    @FieldKey("userId") val userId: Long,
)
