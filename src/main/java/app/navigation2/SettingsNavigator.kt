/*
 * filter needs only a FragmentManager; the quote and the three share values default to null and
 * isProFile to false. Note that link is typed ShareUser. Reached as AppNavigator.filterNavigator.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager
import app.model2.Quote
import app.model2.ShareComment
import app.model2.ShareHashtag
import app.model2.ShareUser

interface SettingsNavigator {
    fun filter(
        fm: FragmentManager,
        quote: Quote? = null,
        comment: ShareComment? = null,
        link: ShareUser? = null,
        hashtag: ShareHashtag? = null,
        isProFile: Boolean = false
    )
}
