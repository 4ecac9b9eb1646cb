package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One tag of a story's data (DataDto.tags); callers read its text.
 */
data class Tag(
    @SerializedName("text") val text: String,
)
