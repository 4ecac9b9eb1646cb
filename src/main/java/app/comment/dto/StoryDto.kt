/*
 * One story entry: its id, its censor state and its payload data.
 */
package app.comment.dto

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName

internal data class StoryDto(
    @SerializedName("data") val data: DataDto,
    @SerializedName("state") val state: CensorState,
    @SerializedName("storyId") val storyId: Long
)
