package app.ui.listeners

import com.google.gson.annotations.SerializedName
import tw.welvivel.miin.R

/**
 * A story's trend level as the server numbers it (0..3), with the play button icons shown for it.
 */
enum class TrendLevel(val value: Int, val iconRes: Int, val playingIconRes: Int) {
    @SerializedName("0")
    Zero(0, R.drawable.ic_feed_play, R.drawable.ic_feed_pause),
    @SerializedName("1")
    One(1, R.drawable.ic_feed_play, R.drawable.ic_feed_pause),
    @SerializedName("2")
    Two(2, R.drawable.ic_feed_play, R.drawable.ic_feed_pause),
    @SerializedName("3")
    Three(3, R.drawable.ic_feed_play, R.drawable.ic_feed_pause),
}
