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

interface StoryNavigator {
    fun openStory(
        manager: FragmentManager,
        currentFragment: Fragment,
        storyId: Long,
        storyIds: List<Long>?,
        feedNext: FeedNext?,
        userNext: UserNext?,
        searchNext: SearchNext?,
        exploreNext: ExploreNext?,
        nerNext: NerNext?,
        hashtagNext: HashtagNext?,
        page: Page?
    )

    fun showStory(
        manager: FragmentManager,
        fragment: Fragment,
        storyId: Long,
        position: Long,
        storyIds: List<Long>?,
        feedNext: FeedNext?,
        userNext: UserNext?,
        searchNext: SearchNext?,
        exploreNext: ExploreNext?,
        nerNext: NerNext?,
        hashtagNext: HashtagNext?,
        page: Page?,
        flag: Boolean
    )
}
