/*
 * Gson-mapped page of users found by mention search, plus cursor metadata.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as FieldKey

data class SearchMentionResponseDto(
    @FieldKey("users")
    val users: List<UserDto>,
    @FieldKey("meta")
    val meta: CursorMeta,
)
