/*
 * search needs only a FragmentManager, and every other argument is nullable and defaults to null,
 * so callers pass by name just the ones they have. Reached as AppNavigator.searchNavigator.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager
import app.model2.Quote
import app.model2.SpannedText
import app.model2.StoryId

interface SearchNavigator {
    fun search(
        fm: FragmentManager,
        library: StoryId? = null,
        advanced: String? = null,
        tags: List<String>? = null,
        archiveTitle: String? = null,
        archiveDescription: SpannedText? = null,
        selectedQuote: Quote? = null,
        pitchStep: Float? = null
    )
}
