/*
 * One social source entry from JSON: a state string and its detail data.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class SocialSourceDto(
    @field:SerializedName("state") val state: String,
    @field:SerializedName("data") val data: SocialSourceDataDto,
)
