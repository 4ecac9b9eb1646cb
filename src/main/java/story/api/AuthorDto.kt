/*
 * Author envelope: profile data, numeric user id and a state string checked during mapping.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("data") val data: AuthorDataDto,
    @SerializedName("state") val state: String,
    @SerializedName("userId") val userId: Long,
)
