/*
 * Drives the home screen's feed under Robolectric against the test server rule. Each test seeds
 * accounts and stories with server.send, opens the app with reachHome, then taps views and waits
 * with waitUntil until texts show on screen or in the server's JSON answers. The fragments load
 * asynchronously, so every lookup first waits until a fragment has a view. The private helpers
 * find fragments by tag and type, and find list rows or text views by the text they show by
 * walking the view tree. Checks read the server as CAROL, the account whose follows and reactions
 * the app's taps are expected to change.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.NerFragment
import app.hashtag.HashtagFragment
import app.navigation2.AppNavigatorHolder
import app.story2.FeedItem
import app.transport.EmojiListFragment
import app.ui.audio.ChannelExploreFragment
import app.ui.listeners4.NewsSourceFragment
import app.ui.sheet.WebViewBottomSheet
import app.model2.CategoryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.openStory
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class FeedTest {

    @get:Rule
    val server = StandInServer()

    /** The Hot, Follow and News tabs list the stories the server holds; refresh brings new ones; an empty Follow tab offers
     *  the explore button, whose page follows a channel: back, the tab lists its stories; followed hashtags show; the News tab's category chips show. */
    @Test
    fun theFeedTabsListTheServersStories() {
        // The last argument of send picks the account a request is made as; DAVE names himself
        // first and then posts the stories.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","category":"world","tags":["rain"]}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Tea season"}""", DAVE)
        val home = reachHome(server)
        val page = feedPage(home)

        val hot = feed(page, CategoryType.Hot)
        // The fragment's view is null until it is created; orEmpty() keeps the check false until
        // then, and waitUntil retries until both titles show.
        waitUntil { hot.view?.shownTexts().orEmpty().containsAll(listOf("Rain in Taipei", "Tea season")) }
        // This story is posted after the first load, so it can only show if refresh fetches the
        // list again.
        server.send("POST", "/stand-in/story", """{"title":"Night market"}""", DAVE)
        hot.refresh()
        waitUntil { "Night market" in hot.view?.shownTexts().orEmpty() }

        page.binding.tabFollow.performClick()
        val follow = feed(page, CategoryType.Following)
        // At this point CAROL follows nothing, so the tab shows its empty state with the explore
        // button.
        waitUntil { home.getString(R.string.feed_empty_explore) in follow.binding.nothing.shownTexts() }
        // The hashtag is followed after the empty state has shown, so #rain and its story can only
        // appear once the tab reloads on return.
        server.send("POST", "/mobile/v4/friend/hashtag/hashtag:follow?hashtag=rain", null, CAROL)
        follow.binding.explore.performClick()
        waitUntil { page.parentFragmentManager.fragments.any { it is ChannelExploreFragment && it.view != null } }
        val channels = page.parentFragmentManager.fragments.filterIsInstance<ChannelExploreFragment>().single()
        // Follows the user with id 1; the wait below checks on the server that the relation has
        // become following.
        channels.onUserClick(1)
        waitUntil { "\"relation\":\"following\"" in server.get("/mobile/v4/user/page?userId=1", CAROL) }
        channels.binding.icon.performClick()
        // "Tea season" carries no tag, so it can show here only through the followed user; "Rain
        // in Taipei" also matches the followed #rain.
        waitUntil { follow.view?.shownTexts().orEmpty().containsAll(listOf("#rain", "Tea season", "Rain in Taipei")) }

        page.binding.tabNews.performClick()
        val news = feed(page, CategoryType.News)
        waitUntil { "Rain in Taipei" in news.view?.shownTexts().orEmpty() }
        // Of the two seeded stories, only "Rain in Taipei" has a category ("world"), so "Tea
        // season" must stay out of News.
        assertFalse("Tea season" in news.view?.shownTexts().orEmpty())
        val chips = listOf(R.string.news_category_top, R.string.news_category_world).map { home.getString(it) }
        waitUntil { news.binding.rvCategory.shownTexts().containsAll(chips) }
    }

    /** A tap on a card's emoji reacts with Nice: the card's count goes up and the server keeps the reaction. */
    @Test
    fun aReactionCountsOnTheCardAndTheServer() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", DAVE)
        val hot = feed(feedPage(reachHome(server)), CategoryType.Hot)
        waitUntil { "Rain in Taipei" in hot.view?.shownTexts().orEmpty() }

        val card = card(hot, "Rain in Taipei")
        card.findViewById<View>(R.id.ivActionEmoji)!!.performClick()

        // Checked at once, with no wait: the card raises its count from nothing to 1 on the tap
        // itself, while the server's copy is awaited afterwards.
        assertEquals("1", card.findViewById<TextView>(R.id.tvEmojiCount)!!.text.toString())
        waitUntil { "\"myReaction\":\"nice\"" in server.get("/mobile/feed/v5/trend/story:list", CAROL) }
    }

    /** A followed-hashtag chip opens the hashtag page with its stories; its menu unfollows, its button follows again. */
    @Test
    fun aHashtagPageListsItsStoriesAndFollowsTheHashtag() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","tags":["rain"]}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Tea season","tags":["tea"]}""", DAVE)
        // CAROL follows only rain, so the Follow tab shows a #rain chip and no #tea chip.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"carol"}""", CAROL)
        server.send("POST", "/mobile/v4/friend/hashtag/hashtag:follow?hashtag=rain", null, CAROL)
        val home = reachHome(server)
        val page = feedPage(home)
        page.binding.tabFollow.performClick()
        val follow = feed(page, CategoryType.Following)
        waitUntil { "#rain" in follow.view?.shownTexts().orEmpty() }

        // textView matches the whole text exactly, so it finds the chip itself rather than the row
        // that holds it.
        textView(follow.view!!, "#rain").performClick()
        val tab = home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as MainHomeFragment
        waitUntil { (tab.childFragmentManager.findFragmentByTag("HashtagFragment") as? HashtagFragment)?.view != null }
        val hashtag = tab.childFragmentManager.findFragmentByTag("HashtagFragment") as HashtagFragment
        waitUntil { "Rain in Taipei" in hashtag.view?.shownTexts().orEmpty() }
        assertFalse("Tea season" in hashtag.view?.shownTexts().orEmpty())

        // The first page of followed hashtags, with an empty cursor; matching "rain" with its
        // quotes avoids matching a longer word that contains it.
        val followed = "/mobile/v4/friend/hashtag/hashtag:list?limit=10&cursor="
        hashtag.unfollow(hashtag.query) // the page's more menu: unfollow
        waitUntil { "\"rain\"" !in server.get(followed, CAROL) }
        hashtag.binding.tvFollowState.performClick()
        waitUntil { "\"rain\"" in server.get(followed, CAROL) }
        // Tapped while followed, the button tells so in a sentence.
        waitUntil { hashtag.binding.tvFollowState.text == home.getString(R.string.relation_following) }
        hashtag.binding.tvFollowState.performClick()
        // The sentence is searched in the whole window's decor view, not in the page, because it
        // does not show among the page's own views.
        waitUntil { home.getString(R.string.hashtag_already_following, "#rain") in home.window.decorView.shownTexts() }
    }

    /** The story page's reaction count opens who reacted with each emoji; following one of them. On the page: its count
     *  follows a reaction, and so does the feed card's back on the feed. */
    @Test
    fun whoReactedListsTheUsersWithFollowButtons() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/mobile/v4/setting/me", """{"username":"erin"}""", ERIN)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", DAVE)
        server.send("PUT", "/mobile/story/v5/story/reaction?storyId=1", """{"emoji":"haha"}""", ERIN)
        // With ERIN's haha and DAVE's cry the story has 2 reactions; CAROL's tap below makes it 3.
        server.send("PUT", "/mobile/story/v5/story/reaction?storyId=1", """{"emoji":"cry"}""", DAVE)
        val home = reachHome(server)
        val page = openStory(home, "Rain in Taipei")

        waitUntil { page.view?.findViewById<TextView>(R.id.tvReactionCount)?.text == "2" }
        page.binding.emoji.performClick()
        waitUntil { page.view?.findViewById<TextView>(R.id.tvReactionCount)?.text == "3" }
        page.view!!.findViewById<View>(R.id.tvReactionCount)!!.performClick()
        // The list shows the users for each emoji; ERIN's row belongs to her haha reaction.
        waitUntil { page.parentFragmentManager.fragments.any { it is EmojiListFragment && "erin" in it.view?.shownTexts().orEmpty() } }
        val list = page.parentFragmentManager.fragments.first { it is EmojiListFragment }
        row(list.view!!, "erin").findViewById<View>(R.id.tvRelation)!!.performClick()

        // The haha list read as CAROL reports ERIN's relation, which must now be following.
        waitUntil { "\"relation\":\"following\"" in server.get("/mobile/story/v5/reaction:list?storyId=1&emoji=haha&limit=20", CAROL) }
        repeat(2) { home.onBackPressedDispatcher.onBackPressed() } // the list, then the page
        val hot = feed(feedPage(home), CategoryType.Hot)
        // card throws until a row showing the title is laid out, so runCatching turns that into
        // null and the wait keeps retrying until the count reads 3.
        waitUntil { runCatching { card(hot, "Rain in Taipei").findViewById<TextView>(R.id.tvEmojiCount)!!.text.toString() }.getOrNull() == "3" }
    }

    /** The story page shows a story's news and social sources; a row's see all opens its sources page; an article opens in the web sheet. */
    @Test
    fun aStorysSourcesListAndAnArticleOpensInTheWebSheet() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        // joinToString joins the 31 objects with ", " into the body of a JSON array, and each post
        // gets its own url.
        val social = (1..31).joinToString { """{"title":"Rain post","url":"https://example.com/post$it"}""" } // more than the page's first 30
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","social":[$social],
            "news":[{"title":"Rain report","url":"https://example.com/report","sourceName":"CNA"}]}""", DAVE)
        val home = reachHome(server)
        val page = openStory(home, "Rain in Taipei")

        val list = page.binding.storyRecyclerView
        // Only rows that are laid out are children of the RecyclerView, so a row must be scrolled
        // into view before seeAll can find it.
        val seeAll = { title: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { title in it.shownTexts() }.findViewById<View>(R.id.tvSeeAll)!! }
        // The adapter's list fills asynchronously, so each retry scrolls again to the current
        // first News item before looking for its text.
        waitUntil { list.scrollToPosition(page.recyclerViewAdapter.currentList.indexOfFirst { it is FeedItem.News }); "Rain report" in list.shownTexts() }
        assertFalse(seeAll("Rain report").isShown) // its one article shows in full
        waitUntil { list.scrollToPosition(page.recyclerViewAdapter.currentList.indexOfFirst { it is FeedItem.Social }); "Rain post" in list.shownTexts() }
        // The social row has 31 posts, so unlike the news row, which holds a single article, its
        // see all button shows.
        seeAll("Rain post").performClick()
        waitUntil { page.parentFragmentManager.fragments.any { it is NewsSourceFragment && "Rain post" in it.view?.shownTexts().orEmpty() } }
        val sources = page.parentFragmentManager.fragments.first { it is NewsSourceFragment } as NewsSourceFragment
        // The pager's second page lists the news article "Rain report".
        sources.binding.viewPager.currentItem = 1
        waitUntil { "Rain report" in sources.view?.shownTexts().orEmpty() }

        row(sources.view!!, "Rain report").performClick()
        // The web sheet is added to the activity's fragment manager, not to the page's.
        waitUntil { home.supportFragmentManager.fragments.any { it is WebViewBottomSheet } }
    }

    /** An entity (NER) page (the one the story page's entity chip opens) shows the entity and its stories. */
    @Test
    fun anEntityPageShowsTheEntityAndItsStories() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        server.send("POST", "/stand-in/ner", """{"name":"Taipei","description":"The capital"}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei","ners":[1]}""", DAVE)
        server.send("POST", "/stand-in/story", """{"title":"Tea season"}""", DAVE)
        val page = feedPage(reachHome(server))

        // The entity page is opened through the navigator with id 1, the entity posted above and
        // listed in the first story's ners, rather than through a chip tap.
        AppNavigatorHolder.getInstance().appNavigator.settingsNavigator.seekTo(page.parentFragmentManager, page, 1L)
        waitUntil { page.parentFragmentManager.fragments.any { it is NerFragment && it.view?.shownTexts().orEmpty().containsAll(listOf("Taipei", "Rain in Taipei")) } }
        // "Tea season" lists no entity, so the entity page must not show it.
        assertFalse("Tea season" in page.parentFragmentManager.fragments.first { it is NerFragment }.view?.shownTexts().orEmpty())
    }

    /** The list row (card) of [feed] that shows [title]. */
    private fun card(feed: FeedFragment, title: String): View = row(feed.binding.secondListView, title)

    /** The row of a list under [view] that shows [text]. */
    private fun row(view: View, text: String): View = when {
        // Only attached children are searched. The matching child is searched again so that a row
        // of a list inside it (a pager's page) is returned, and the child itself is returned when
        // it holds no such list.
        view is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.first { text in it.shownTexts() }
            .let { child -> runCatching { row(child, text) }.getOrDefault(child) } // a list inside a pager's page
        // Any other group returns the first child subtree that holds a row; firstNotNullOf throws
        // when none does, and callers above catch that and move on.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { row(view.getChildAt(it), text) }.getOrNull() }
        else -> error("no row with $text")
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; like row, it throws when
     * nothing matches.
     */
    private fun textView(view: View, text: String): TextView = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { textView(view.getChildAt(it), text) }.getOrNull() }
        else -> error("no $text")
    }

    /**
     * single() fails when the feed tab holds no FeedPageFragment or more than one.
     */
    private fun feedPage(home: HomeActivity): FeedPageFragment =
        (home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as MainHomeFragment)
            .childFragmentManager.fragments.filterIsInstance<FeedPageFragment>().single()

    private fun feed(page: FeedPageFragment, category: CategoryType): FeedFragment {
        // A tab's FeedFragment may exist before its view does, so this waits for one of this
        // category that has a view.
        waitUntil { page.childFragmentManager.fragments.any { it is FeedFragment && it.category == category && it.view != null } }
        return page.childFragmentManager.fragments.filterIsInstance<FeedFragment>().first { it.category == category }
    }

    companion object {
        /**
         * Account keys passed as the last argument of send and get.
         */
        const val CAROL = "stub.google:carol"
        const val DAVE = "stub.google:dave"
        const val ERIN = "stub.google:erin"
    }
}
