package app.ui.listeners

import com.google.gson.annotations.SerializedName

/**
 * A story's collaboration level as the server numbers it (0..3); LEVEL_0 means no collaboration.
 */
enum class CollabLevel {
    @SerializedName("0")
    LEVEL_0,

    @SerializedName("1")
    LEVEL_1,

    @SerializedName("2")
    LEVEL_2,

    @SerializedName("3")
    LEVEL_3,
}
