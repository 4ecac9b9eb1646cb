package app.ui.listeners

import com.google.gson.annotations.SerializedName
import tw.welvivel.miin.R

/**
 * A story's collaboration level as the server numbers it (0..3); LEVEL_0 means no collaboration
 * and has no tag icon.
 */
enum class CollabLevel(val iconRes: Int) {
    @SerializedName("0")
    LEVEL_0(0),

    @SerializedName("1")
    LEVEL_1(R.drawable.ic_collab_level_1),

    @SerializedName("2")
    LEVEL_2(R.drawable.ic_collab_level_2),

    @SerializedName("3")
    LEVEL_3(R.drawable.ic_collab_level_3),
    ;

    /** Colour and label of the feed's cooperation badge; LEVEL_0 shows no badge, so it has none. */
    val colorRes: Int
        get() = when (this) {
            LEVEL_0 -> 0
            LEVEL_1 -> R.color.collab_level_1
            LEVEL_2 -> R.color.collab_level_2
            LEVEL_3 -> R.color.collab_level_3
        }

    val textRes: Int
        get() = when (this) {
            LEVEL_0 -> 0
            LEVEL_1 -> R.string.collab_level_1
            LEVEL_2 -> R.string.collab_level_2
            LEVEL_3 -> R.string.collab_level_3
        }
}
