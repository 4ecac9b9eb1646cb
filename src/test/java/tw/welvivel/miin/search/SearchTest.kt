/*
 * Tests the search tab of HomeActivity under Robolectric against the StandInServer rule: the
 * explore list and its paging, the result tabs of a text search, user search, the channel list,
 * and QR codes. The helpers seed the server as users and stories, switch the bottom bar to search,
 * and return MainHomeFragment, whose child fragment manager holds each screen. The shown helper
 * waits until a child fragment of the wanted type is resumed, so every navigation step is followed
 * by a shown call before its views are touched. Results are read from ListAdapter current lists or
 * from the server's own JSON.
 */
package tw.welvivel.miin.search

import addfriend.AddFriendFragment
import addfriend.DeepLinkListener
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.isVisible
import org.robolectric.shadows.ShadowDialog
import story.UserDetailBottomSheet
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.channel.explore.UserItem
import app.mapper.ContentItem
import app.mapper.ItemKind
import app.mapper.SearchResultItem
import app.mapper.SearchViewModel
import app.mapper.SearchViewModel.ExploreStoryState
import app.mapper.SortMode
import app.model2.FollowRelation
import app.ui.audio.ChannelExploreFragment
import app.ui.screen.UserPageFragment
import app.usersearch.base.SearchItem
import app.usersearch.base.SearchUserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.ui.ExploreFragment
import search.ui.ActionController
import search.ui.SearchView2
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.waitUntil
import usersearch.ui.UserSearchFragment

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val server = StandInServer()

    /**
     * Signs up a user by posting a username on their behalf; earlier sign-ups get lower ids, so
     * the first one here is user 1.
     */
    private fun register(name: String) = server.send("POST", "/mobile/v4/setting/me", """{"username":"$name"}""", "stub.google:$name")

    /**
     * addStory("dave", "Morning jazz", "jazz", "music") sends {"title":"Morning
     * jazz","tags":["jazz","music"]}; with no tags the list is [].
     */
    private fun addStory(name: String, title: String, vararg tags: String) = server.send("POST", "/stand-in/story",
        """{"title":"$title","tags":[${tags.joinToString(",") { "\"$it\"" }}]}""", "stub.google:$name")

    private fun searchTab(home: HomeActivity): MainHomeFragment {
        home.binding.bottomNavigation.selectedItemId = R.id.navigationSearch
        // About 400 ms of idling and sleeping lets the tab switch finish before the fragment is
        // looked up by its tag.
        repeat(20) { idleMain(); Thread.sleep(20) }
        // Fails with a cast error if the tag is missing or names another type.
        return home.supportFragmentManager.findFragmentByTag("SearchParentFragment") as MainHomeFragment
    }

    private inline fun <reified T : Fragment> MainHomeFragment.shown(): T {
        // Waits for a resumed instance, then returns the first one of that type; more than one may
        // exist while the back stack is changing.
        waitUntil { childFragmentManager.fragments.any { it is T && it.isResumed } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Moves the main looper clock 50 ms so that posted frame and layout work runs.
     */
    private fun idleFrames() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    private fun ExploreFragment.items() = (binding.includeExplore.rvExplore.adapter as ListAdapter<*, *>).currentList

    @Test
    fun theSearchTabShowsTrendingStoriesUsersAndHashtagsThatOpenTheirTargets() {
        register("dave")
        addStory("dave", "Morning jazz", "jazz", "music")
        // 51 stories in all, more than one page, so the last row must load a second page.
        repeat(50) { addStory("dave", "Evening news $it", "news", "music") }
        val tab = searchTab(reachHome(server))
        var explore = tab.shown<ExploreFragment>()
        // Reads the current list each time, because paging replaces it.
        fun stories() = explore.items().filterIsInstance<SearchResultItem.StoryItem>()

        waitUntil { stories().isNotEmpty() }
        val items = explore.items()
        val list = explore.binding.includeExplore.rvExplore
        // The row at the end of the list brings the next page, also when it is the row that stood in while the first page loaded.
        list.scrollToPosition(explore.items().size - 1)
        // 51 stories means the second page has been added.
        waitUntil { idleFrames(); stories().size == 51 }
        // Newest first: Evening news 49 down to 0, then Morning jazz, which was added first.
        assertEquals((49 downTo 0).map { "Evening news $it" } + "Morning jazz", stories().map { it.storyTitle })
        val titles = listOf(R.string.explore_trend_user, R.string.explore_trending_topics, R.string.explore_latest_miin).map { list.context.getString(it) }
        // Each title row shows once scrolled to: the trending users with "see more", the topics, the latest stories.
        explore.items().withIndex().filter { it.value is SearchResultItem.TitleItem }.map { it.index }.zip(titles).forEach { (row, title) ->
            list.scrollToPosition(row)
            // Each title must appear among the visible texts once its row is scrolled to.
            waitUntil { idleFrames(); title in list.shownTexts() }
        }
        list.scrollToPosition(0)
        waitUntil { idleFrames(); list.shownTexts().containsAll(listOf(titles[0], list.context.getString(R.string.explore_see_more), "dave")) }
        // Uses the items read before paging, whose user row lists only dave.
        assertEquals(listOf("dave"), items.filterIsInstance<SearchResultItem.UserListItem>().single().users.map { it.userName })
        // music comes first among the hashtags; it is on all 51 stories, while news is on 50 and
        // jazz on 1.
        assertEquals("music", items.filterIsInstance<SearchResultItem.HashtagItem>().single().hashtags.first())

        // The last story is Morning jazz, the oldest.
        val jazz = stories().last().storyId
        // onLikeClick opens that story in StoryFragment, with the id in its arguments.
        explore.onLikeClick(jazz)
        waitUntil { tab.childFragmentManager.findFragmentByTag("StoryFragment") != null }
        assertEquals(jazz, tab.childFragmentManager.findFragmentByTag("StoryFragment")!!.requireArguments().getLong("keyStoryId"))
        // After popping, explore is looked up again through shown, so the test keeps using
        // whichever instance is resumed.
        tab.childFragmentManager.popBackStackImmediate()
        explore = tab.shown()

        val dave = items.filterIsInstance<SearchResultItem.UserListItem>().single().users.single().userId
        // onFollowClick opens the user's page.
        explore.onFollowClick(dave)
        assertEquals(dave, tab.shown<UserPageFragment>().requireArguments().getLong("keyUserId"))
        tab.childFragmentManager.popBackStackImmediate()
        explore = tab.shown()
        // onTagClick opens HashtagFragment with the tag as its query.
        explore.onTagClick("music")
        waitUntil { tab.childFragmentManager.findFragmentByTag("HashtagFragment") != null }
        assertEquals("music", tab.childFragmentManager.findFragmentByTag("HashtagFragment")!!.requireArguments().getString("keyQuery"))
    }

    @Test
    fun aSearchFillsTheResultTabsAndEachPagesOn() {
        register("dave")
        // 51 users named jazzcat0 to jazzcat50, so the users tab needs two pages.
        repeat(51) { register("jazzcat$it") }
        // Each jazz story has its own tag, jazz0 to jazz50, giving 51 matching hashtags; the news
        // story matches none of them.
        repeat(51) { addStory("dave", "Jazz night $it", "jazz$it") }
        addStory("dave", "Evening news", "news")
        val home = reachHome(server)
        val explore = searchTab(home).shown<ExploreFragment>()
        // The model is scoped to the activity, so it is the same instance the explore fragment
        // uses.
        val model = ViewModelProvider(home)[SearchViewModel::class.java]
        // Throws a cast error unless the state is Result.
        fun ExploreStoryState.list() = (this as ExploreStoryState.Result).modelList

        // The query fills the most relevant tab: 5 users, then 10 stories.
        explore.binding.etSearch.setText("jazz")
        explore.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits only until the state leaves None; the next line reports the state if it ended as
        // anything but Result.
        waitUntil { model.friendState.value !is ExploreStoryState.None }
        assertTrue(model.friendState.value.toString(), model.friendState.value is ExploreStoryState.Result)
        val relevant = model.friendState.value.list()
        // The first item holds the five users jazzcat0 to jazzcat4.
        assertEquals((0..4).map { "jazzcat$it" }, (relevant.first() as ContentItem.UsersResult).list.map { it.userName })
        assertEquals(10, relevant.filterIsInstance<ContentItem.StoryResult>().size)

        fun open(tab: SortMode): Fragment {
            // Selecting the pager page for a SortMode by its ordinal; the tabs follow the enum
            // order.
            explore.binding.includeSearch.pager.currentItem = tab.ordinal
            // The pager tags each page's fragment "f" plus its position, so "f1" is the second
            // tab.
            waitUntil { idleFrames(); explore.childFragmentManager.findFragmentByTag("f${tab.ordinal}")?.isResumed == true }
            return explore.childFragmentManager.findFragmentByTag("f${tab.ordinal}")!!
        }
        // Reads the current list shown by a tab's RecyclerView.
        fun Fragment.shown() = (requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as ListAdapter<*, *>).currentList
        val mostRelevant = open(SortMode.MostRelevant)
        // The most-relevant tab must show exactly what the model produced.
        waitUntil { mostRelevant.shown() == relevant }

        // The users, stories and tags tabs each show 50 from the query, then the next page.
        for ((tab, kind) in listOf(SortMode.User to ItemKind.User, SortMode.Story to ItemKind.Story, SortMode.Tag to ItemKind.Hashtag)) {
            val page = open(tab)
            fun shown() = page.shown()
            // 50 results plus a paging row at the end make 51.
            waitUntil { shown().size == 51 }
            assertEquals(ContentItem.PagingItem(kind), shown().last())
            (page as ActionController).onActionRequested(kind)
            // After the next page is requested, the paging row goes away.
            waitUntil { shown().none { it is ContentItem.PagingItem } }
            // 51 distinct items means the second page added the 51st result without repeating any.
            assertEquals(tab.name, 51, shown().toSet().size)
        }
        // The story tab keeps the query that was typed.
        assertEquals("jazz", (explore.childFragmentManager.findFragmentByTag("f1") as SearchView2).getSearchText())
    }

    @Test
    fun aUserFoundByNameOrIdOpensTheirPage() {
        register("dave")
        register("daisy")
        val tab = searchTab(reachHome(server))
        tab.shown<ExploreFragment>().binding.ivAddUser.performClick()
        tab.shown<AddFriendFragment>().binding.tvSearch.performClick()
        val search = tab.shown<UserSearchFragment>()
        val model = ViewModelProvider(search)[SearchUserViewModel::class.java]

        fun find(query: String): List<SearchItem.UserItem> {
            search.binding.etSearch.setText(query)
            search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Passes only when the list is non-empty and every entry is a user whose "name id"
            // contains the query, so results from the previous query do not count.
            waitUntil { (model.state.value as? SearchUserViewModel.SearchUiState.ResultState)?.modelList?.let { list -> list.all { it is SearchItem.UserItem && query in "${it.userName} ${it.userId}" } && list.isNotEmpty() } == true }
            return (model.state.value as SearchUserViewModel.SearchUiState.ResultState).modelList.filterIsInstance<SearchItem.UserItem>()
        }
        val found = find("da")
        // Both names contain "da", listed dave then daisy.
        assertEquals(listOf("dave", "daisy"), found.map { it.userName })
        val daisy = found.last().userId
        // Searching by daisy's id finds only her.
        assertEquals(listOf("daisy"), find(daisy.toString()).map { it.userName })

        search.openUserProfile(daisy)
        assertEquals(daisy, tab.shown<UserPageFragment>().requireArguments().getLong("keyUserId"))
    }

    @Test
    fun channelsAreListedByFollowersAndFollowedAndUnfollowedFromTheList() {
        register("dave")
        register("daisy")
        // daisy follows user 1, dave, so the channels list ordered by followerCount has dave
        // first.
        server.send("POST", "/mobile/v4/friend/host:follow?hostId=1", null, "stub.google:daisy")
        val tab = searchTab(reachHome(server))
        val list = tab.shown<ExploreFragment>().binding.includeExplore.rvExplore
        // Finds the first shown "see more" view among the explore list's current rows, or null.
        fun more() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.tvExploreMore) }.firstOrNull { it.isShown }
        waitUntil { idleFrames(); more() != null }
        more()!!.performClick()
        val channels = tab.shown<ChannelExploreFragment>()
        fun rows() = (channels.binding.list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<UserItem>()

        waitUntil { idleFrames(); rows().isNotEmpty() }
        assertEquals(listOf("dave", "daisy"), rows().map { it.username })
        // onUserClick with id 1 follows dave, and his row turns to Following.
        channels.onUserClick(1)
        waitUntil { rows().first().relation == FollowRelation.Following }
        // Reads the same list from the server with carol's credentials, to see what was stored.
        fun stored() = server.get("/mobile/v4/explore/user:list?limit=50&cursor=&order=followerCount", "stub.google:carol")
        assertTrue(stored().contains(""""relation":"following","username":"dave""""))
        // onStoryClick with id 1 unfollows dave, and his row goes back to None.
        channels.onStoryClick(1)
        waitUntil { rows().first().relation == FollowRelation.None }
        assertFalse(stored().contains("following"))
        // The back arrow goes back to Explore.
        channels.binding.icon.performClick()
        // Waits for Explore to be resumed again; the activity must still be running.
        tab.shown<ExploreFragment>()
        assertFalse(tab.requireActivity().isFinishing)
    }

    @Test
    fun myQrCodeShowsAndAScannedQrImageOfAUsersLinkOpensTheirPage() {
        register("dave")
        val tab = searchTab(reachHome(server))
        tab.shown<ExploreFragment>().binding.ivAddUser.performClick()
        val addFriend = tab.shown<AddFriendFragment>()
        // The decoder is the one the scanner view itself builds, with no hints.
        val decoder = addFriend.binding.scannerView.barcodeView.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>())
        // Takes the qrCode field from a user's profile JSON.
        fun qrLink(uid: String) = Regex(""""qrCode":"([^"]+)"""").find(server.get("/mobile/v4/user/profile", "stub.google:$uid"))!!.groupValues[1]

        // My card (from my profile): names and a QR code that reads back as my link on what is behind it.
        waitUntil { addFriend.binding.tvUserName.text == "@carol" }
        assertEquals("carol", addFriend.binding.tvNickName.text)
        val mine = (addFriend.binding.ivQrCode.drawable as BitmapDrawable).bitmap
        // Copies the QR bitmap's pixels row by row.
        val pixels = IntArray(mine.width * mine.height).also { mine.getPixels(it, 0, mine.width, 0, 0, mine.width, mine.height) }
        val behind = (addFriend.binding.ivQrCode.background as ColorDrawable).color
        // Transparent pixels show the view's background colour, so they are replaced with it
        // before decoding, as the screen shows them.
        val shown = pixels.map { if (Color.alpha(it) == 0) behind else it }.toIntArray()
        // My QR code must decode to the link from my own profile.
        assertEquals(qrLink("carol"), decoder.decode(RGBLuminanceSource(mine.width, mine.height, shown)).text)

        // Dave's code, scanned: his page opens.
        val code = QRCodeWriter().encode(qrLink("dave"), BarcodeFormat.QR_CODE, 200, 200)
        // Turns the 200 by 200 matrix into pixels, with index it at x = it % 200 and y = it / 200;
        // for example 401 is x 1, y 2.
        val image = RGBLuminanceSource(200, 200, IntArray(200 * 200) { if (code.get(it % 200, it / 200)) Color.BLACK else Color.WHITE })
        // Hands the decoded result to the listener as though the camera had scanned it.
        DeepLinkListener(addFriend.binding, addFriend).barcodeResult(BarcodeResult(decoder.decode(image), null))
        val page = tab.shown<UserPageFragment>()
        // dave, as the first user, has id 1.
        assertEquals(1L, page.requireArguments().getLong("keyUserId"))

        // His details' QR icon opens the home screen's add-friend overlay with his card.
        waitUntil { page.model != null }
        page.binding.ivMore.performClick()
        // ivMore opens a dialog, and its view-information row opens dave's detail sheet.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvViewInformation)!!.performClick()
        val sheet = { tab.childFragmentManager.fragments.filterIsInstance<UserDetailBottomSheet>().firstOrNull() }
        // The sheet's binding can still be null, so it is read through the nullable field until
        // dave's name shows.
        waitUntil { sheet()?._binding?.tvName?.text?.toString() == "dave" }
        sheet()!!.binding.ivQrcode.performClick()
        val home = page.requireActivity() as HomeActivity
        // The QR icon shows home's add-friend overlay with dave's handle.
        assertTrue(home.binding.clAddFriend.isVisible)
        assertEquals("@dave", home.binding.tvUserName.text.toString())
    }
}
