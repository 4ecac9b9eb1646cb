/*
 * One user entry in a mention search; mapMentions keeps it only when state equals
 * ExploreController.Normal.
 */
package weldelia.data

import app.model2.MentionState as ExploreController
import com.google.gson.annotations.SerializedName

data class MeDto(
    @SerializedName("data") val data: MeDataDto,
    @SerializedName("state") val state: ExploreController,
    @SerializedName("userId") val userId: Long,
)
