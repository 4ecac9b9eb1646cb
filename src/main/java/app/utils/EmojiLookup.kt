/*
 * Contract for turning an emoji name into a drawable resource ID.
 */
package app.utils

interface EmojiLookup {
    fun getEmojiResId(emoji: String): Int
}
