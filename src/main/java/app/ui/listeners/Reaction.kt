package app.ui.listeners

import tw.welvivel.miin.R

/**
 * An emoji reaction as shown in a story row, with its icon.
 */
enum class Reaction(val iconRes: Int) {
    Nice(R.drawable.ic_emoji_nice),
    Haha(R.drawable.ic_emoji_haha),
    What(R.drawable.ic_emoji_what),
    Wtf(R.drawable.ic_emoji_whole_day),
    Cry(R.drawable.ic_emoji_cry),
    ;

    companion object {
        /**
         * The reaction the server's emoji string names ("nice", "haha", ...); an unknown name
         * throws NoSuchElementException.
         */
        @JvmStatic
        fun fromValue(value: String): Reaction = entries.first { it.name.equals(value, ignoreCase = true) }
    }
}
