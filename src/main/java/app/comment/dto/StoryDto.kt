package app.comment.dto

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as b_2

/**
 * One story entry. state decides whether the mapper keeps it, and storyId is recorded by the
 * repository.
 */
internal data class StoryDto(
    @b_2("data") val data: DataDto,
    @b_2("state") val state: CensorState,
    @b_2("storyId") val storyId: Long
)
