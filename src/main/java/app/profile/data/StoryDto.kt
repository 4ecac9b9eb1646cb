/*
 * Gson-mapped story record: its content, a CensorState, and the storyId the repository collects.
 */
package app.profile.data

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName

data class StoryDto constructor(
    @SerializedName("data")
    val data: DataDto,
    @SerializedName("state")
    val state: CensorState,
    @SerializedName("storyId")
    val storyId: Long,
)
