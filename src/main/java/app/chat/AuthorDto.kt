/*
 * Gson-mapped author record that pairs a numeric userId and a state string with nested profile
 * data.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class AuthorDto(
    @FieldKey("userId") val userId: Long,
    @FieldKey("state") val state: String,
    @FieldKey("data") val data: AuthorDataDto
)
