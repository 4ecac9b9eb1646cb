/*
 * Gson-mapped page of users, with meta holding the next cursor and an isEnd flag.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class UserListDto(
    @FieldKey("meta") val meta: MetaDto,
    @FieldKey("users") val users: List<UserDto>
) {
    data class MetaDto(
        @FieldKey("cursor") val cursor: String,
        @FieldKey("isEnd") val isEnd: Boolean
    )
}
