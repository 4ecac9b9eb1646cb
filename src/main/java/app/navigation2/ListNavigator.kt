/*
 * Shows a list for a user under a parent Fragment, through showList or showListAt. Both take the
 * same clip list and seven optional paging cursors, and only fm, parent and userId are required.
 * Reached as AppNavigator.storyNavigator.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model2.ExploreNext
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.Page
import app.model2.SearchNext
import app.model2.UserNext

interface ListNavigator {
    /**
     * Parameter names do not match their types, so pick by type: filterAuthor takes a HashtagNext,
     * hashtag a NerNext, scope an ExploreNext and pageSize a Page.
     */
    fun showList(
        fm: FragmentManager,
        parent: Fragment,
        userId: Long,
        clips: List<Long> = emptyList(),
        followingNext: FeedNext? = null,
        favoritesNext: UserNext? = null,
        filterAuthor: HashtagNext? = null,
        scope: ExploreNext? = null,
        publicNext: SearchNext? = null,
        hashtag: NerNext? = null,
        pageSize: Page? = null
    )

    /**
     * With only fm, parent and userId given, for example showListAt(fm, parent, 42L), position is
     * -1, clips is empty, every cursor is null and showAuthor is false.
     */
    fun showListAt(
        fm: FragmentManager,
        parent: Fragment,
        userId: Long,
        position: Long = -1,
        clips: List<Long> = emptyList(),
        followingNext: FeedNext? = null,
        favoritesNext: UserNext? = null,
        filterAuthor: HashtagNext? = null,
        scope: ExploreNext? = null,
        publicNext: SearchNext? = null,
        hashtag: NerNext? = null,
        pageSize: Page? = null,
        showAuthor: Boolean = false
    )
}
