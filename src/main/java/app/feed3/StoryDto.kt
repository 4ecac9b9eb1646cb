/*
 * Gson model for one story with its censor state, body and optional immersive data.
 */
package app.feed3

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("state") val state: CensorState,
    @SerializedName("data") val data: StoryDataDto,
    @SerializedName("immersiveData") val immersiveData: ImmersiveDataDto?,
)
