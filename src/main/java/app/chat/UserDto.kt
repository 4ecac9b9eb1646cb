/*
 * Gson-mapped user entry that links a roomId and a state to nested author data.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class UserDto(
    @FieldKey("roomId") val roomId: String,
    @FieldKey("state") val state: String,
    @FieldKey("data") val data: DataDto
)
