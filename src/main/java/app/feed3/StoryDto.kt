package app.feed3

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as b_2

/**
 * A story keyed by storyId. immersiveData is null when the response omits it.
 */
data class StoryDto(
    @b_2("storyId") val storyId: Long,
    @b_2("state") val state: CensorState,
    @b_2("data") val data: StoryDataDto,
    @b_2("immersiveData") val immersiveData: ImmersiveDataDto?,
)
