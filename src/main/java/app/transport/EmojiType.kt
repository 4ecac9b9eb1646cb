package app.transport

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tw.welvivel.miin.R

/**
 * A tab of the reaction list. All has a label and lists every reaction; each other type has its
 * emoji icon, and id is the emoji name the server filters by.
 */
enum class EmojiType(@StringRes val labelRes: Int?, @DrawableRes val iconRes: Int?, val id: String) {
    All(R.string.emoji_list_all, null, ""),
    Nice(null, R.drawable.ic_emoji_nice, "nice"),
    Cry(null, R.drawable.ic_emoji_cry, "cry"),
    Haha(null, R.drawable.ic_emoji_haha, "haha"),
    What(null, R.drawable.ic_emoji_what, "what"),
    Wtf(null, R.drawable.ic_emoji_whole_day, "wtf"),
}
