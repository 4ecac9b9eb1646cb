package app.profile.data

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as b_2

/**
 * One story entry. Its state decides whether the list mapper keeps it.
 */
data class StoryDto constructor(
    @b_2("data")
    val data: DataDto,
    @b_2("state")
    val state: CensorState,
    @b_2("storyId")
    val storyId: Long,
)
