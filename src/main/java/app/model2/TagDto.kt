package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A tag an infodemic source carries; the story page shows the first one's name.
 */
data class TagDto(
    @SerializedName("name") val name: String,
)
