/*
 * Gson-mapped chat room reference holding only its string room id.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class ChatroomDto(
    @SerializedName("roomId") val roomId: String,
)
