package util

import android.util.Patterns

/**
 * Tells whether a text span of a post is one web link, so its preview can be fetched.
 */
object LinkUtils {
    fun isLink(text: String?): Boolean =
        !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text.trim()).matches()
}
