package app.model2

import com.google.gson.annotations.SerializedName
import tw.welvivel.miin.R

/**
 * The viewer's relation to another user, as the server's relation string names it.
 */
enum class FollowRelation(val value: String) {
    @SerializedName("none")
    None("none"),
    @SerializedName("following")
    Following("following"),
    @SerializedName("reviewing")
    Reviewing("reviewing"),
    @SerializedName("blocking")
    Blocking("blocking");

    /**
     * The relation button of a user row: its label, text colour and background. None offers to
     * follow; the others show the current state on the grey button.
     */
    val textRes: Int
        get() = when (this) {
            None -> R.string.relation_follow
            Following -> R.string.relation_following
            Reviewing -> R.string.relation_reviewing
            Blocking -> R.string.relation_blocking
        }
    val textColorRes: Int
        get() = if (this == None) R.color.pureWhite else R.color.gray30
    val backgroundRes: Int
        get() = if (this == None) R.drawable.bg_btn_blue else R.drawable.bg_follow_grey

    companion object {
        /**
         * Exact, case-sensitive match; any other string becomes None.
         */
        @JvmStatic
        fun fromValue(value: String?): FollowRelation = entries.firstOrNull { it.value == value } ?: None
    }
}
