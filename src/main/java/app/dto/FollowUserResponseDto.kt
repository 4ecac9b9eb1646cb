/*
 * Gson-mapped response holding one StoryRelation under the "relation" key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FollowUserResponseDto(
    @SerializedName("relation")
    val relation: StoryRelation
)
