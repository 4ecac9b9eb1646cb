/*
 * Maps short emoji names to drawable resource IDs and returns 0 for names it does not know. It
 * also exposes arrays of attribute IDs for the zxing camera preview, finder and scanner views.
 */
package app.utils

import tw.welvivel.miin.R

class EmojiComponent : EmojiLookup {
    companion object {
        /**
         * Attribute IDs are grouped into arrays so they can be passed together to styled-attribute
         * lookups.
         */
        @JvmField
        val zxingCameraPreview = intArrayOf(
            R.attr.zxing_framing_rect_height, R.attr.zxing_framing_rect_width,
            R.attr.zxing_preview_scaling_strategy, R.attr.zxing_use_texture_view
        )

        @JvmField
        val zxingFinder = intArrayOf(
            R.attr.zxing_possible_result_points, R.attr.zxing_result_view,
            R.attr.zxing_viewfinder_laser, R.attr.zxing_viewfinder_laser_visibility, R.attr.zxing_viewfinder_mask
        )

        @JvmField
        val zxingView = intArrayOf(R.attr.zxing_scanner_layout)

        /**
         * INSTANCE and SHARED are two separate objects, but the class holds no state, so both give
         * the same lookups.
         */
        @JvmField
        val INSTANCE = EmojiComponent()

        @JvmField
        val SHARED = EmojiComponent()
    }

    /**
     * Matching is exact and case-sensitive; 0 is never a valid Android resource ID, so callers can
     * test for it and skip unknown names.
     */
    override fun getEmojiResId(emoji: String): Int = when (emoji) {
        "cry" -> R.drawable.ic_emoji_cry
        "wtf" -> R.drawable.ic_emoji_whole_day
        "haha" -> R.drawable.ic_emoji_haha
        "nice" -> R.drawable.ic_emoji_nice
        "what" -> R.drawable.ic_emoji_what
        "micky" -> R.drawable.ic_emoji_micky
        else -> 0
    }
}
