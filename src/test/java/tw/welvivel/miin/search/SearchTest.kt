package tw.welvivel.miin.search

import addfriend.AddFriendFragment
import addfriend.DeepLinkListener
import android.graphics.Color
import app.utils.QrDecoderFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import app.channel.explore.UserItem
import app.mapper.ContentItem
import app.mapper.ItemKind
import app.mapper.SearchResultItem
import app.mapper.SearchViewModel
import app.mapper.SearchViewModel.ExploreStoryState
import app.model2.FollowRelation
import app.ui.audio.ChannelExploreFragment
import app.ui.screen.UserPageFragment
import app.usersearch.base.SearchItem
import app.usersearch.base.SearchUserViewModel
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import search.ui.ExploreFragment
import search.ui.StoryTab
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil
import usersearch.ui.UserSearchFragment

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    private fun register(name: String) = server.send("POST", "/mobile/v4/setting/me", """{"username":"$name"}""", "stub.google:$name")

    private fun addStory(name: String, title: String, vararg tags: String) = server.send("POST", "/stand-in/story",
        """{"title":"$title","tags":[${tags.joinToString(",") { "\"$it\"" }}]}""", "stub.google:$name")

    private fun searchTab(home: HomeActivity): MainHomeFragment {
        home.binding.bottomNavigation.selectedItemId = R.id.navigationSearch
        repeat(20) { idleMain(); Thread.sleep(20) }
        return home.supportFragmentManager.findFragmentByTag("SearchParentFragment") as MainHomeFragment
    }

    private inline fun <reified T : Fragment> MainHomeFragment.shown(): T {
        waitUntil { childFragmentManager.fragments.any { it is T && it.isResumed } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    private fun idleFrames() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    private fun ExploreFragment.items() = (binding.includeExplore.rvExplore.adapter as ListAdapter<*, *>).currentList

    @Test
    fun theSearchTabShowsTrendingStoriesUsersAndHashtagsThatOpenTheirTargets() {
        register("dave")
        addStory("dave", "Morning jazz", "jazz", "music")
        addStory("dave", "Evening news", "news", "music")
        val tab = searchTab(reachHome(server))
        var explore = tab.shown<ExploreFragment>()

        waitUntil { explore.items().any { it is SearchResultItem.StoryItem } }
        val items = explore.items()
        assertEquals(listOf("Evening news", "Morning jazz"), items.filterIsInstance<SearchResultItem.StoryItem>().map { it.storyTitle })
        assertEquals(listOf("dave"), items.filterIsInstance<SearchResultItem.UserListItem>().single().users.map { it.userName })
        assertEquals("music", items.filterIsInstance<SearchResultItem.HashtagItem>().single().hashtags.first())

        val dave = items.filterIsInstance<SearchResultItem.UserListItem>().single().users.single().userId
        explore.onFollowClick(dave)
        assertEquals(dave, tab.shown<UserPageFragment>().requireArguments().getLong("keyUserId"))
        tab.childFragmentManager.popBackStackImmediate()
        explore = tab.shown()
        explore.onTagClick("music")
        waitUntil { tab.childFragmentManager.findFragmentByTag("HashtagFragment") != null }
        assertEquals("music", tab.childFragmentManager.findFragmentByTag("HashtagFragment")!!.requireArguments().getString("keyQuery"))
    }

    @Test
    fun aSearchFillsTheResultTabsAndPagesThroughStories() {
        register("dave")
        register("jazzcat")
        repeat(51) { addStory("dave", "Jazz night $it", "jazz") }
        addStory("dave", "Evening news", "news")
        val home = reachHome(server)
        val explore = searchTab(home).shown<ExploreFragment>()
        val model = ViewModelProvider(home)[SearchViewModel::class.java]

        explore.binding.etSearch.setText("jazz")
        explore.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { model.friendState.value !is ExploreStoryState.None }
        assertTrue(model.friendState.value.toString(), model.friendState.value is ExploreStoryState.Result)
        fun ExploreStoryState.list() = (this as ExploreStoryState.Result).modelList
        assertEquals(listOf("jazzcat"), model.followState.value.list().filterIsInstance<ContentItem.UserResult>().map { it.userName })
        assertEquals(listOf(ContentItem.HashtagResult("jazz", 51)), model.storyState.value.list())
        assertEquals(50, model.hashtagState.value.list().filterIsInstance<ContentItem.StoryResult>().size)
        assertEquals(ContentItem.PagingItem(ItemKind.Story), model.hashtagState.value.list().last())
        assertEquals(listOf("jazzcat"), (model.friendState.value.list().first() as ContentItem.UsersResult).list.map { it.userName })

        explore.binding.includeSearch.pager.currentItem = 2
        waitUntil {
            idleFrames()
            explore.childFragmentManager.fragments.any { it is StoryTab && it.isResumed }
        }
        (explore.childFragmentManager.fragments.first { it is StoryTab } as StoryTab).onActionRequested(ItemKind.Story)
        waitUntil { model.hashtagState.value.list().filterIsInstance<ContentItem.StoryResult>().size == 51 }
        assertEquals("Jazz night 0", (model.hashtagState.value.list().last() as ContentItem.StoryResult).storyTitle)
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
            waitUntil { (model.state.value as? SearchUserViewModel.SearchUiState.ResultState)?.modelList?.let { list -> list.all { it is SearchItem.UserItem && query in "${it.userName} ${it.userId}" } && list.isNotEmpty() } == true }
            return (model.state.value as SearchUserViewModel.SearchUiState.ResultState).modelList.filterIsInstance<SearchItem.UserItem>()
        }
        val found = find("da")
        assertEquals(listOf("dave", "daisy"), found.map { it.userName })
        val daisy = found.last().userId
        assertEquals(listOf("daisy"), find(daisy.toString()).map { it.userName })

        search.openUserProfile(daisy)
        assertEquals(daisy, tab.shown<UserPageFragment>().requireArguments().getLong("keyUserId"))
    }

    @Test
    fun channelsAreListedByFollowersAndFollowedAndUnfollowedFromTheList() {
        register("dave")
        register("daisy")
        server.send("POST", "/mobile/v4/friend/host:follow?hostId=2", null, "stub.google:dave")
        val tab = searchTab(reachHome(server))
        tab.shown<ExploreFragment>().onLoadMore()
        val channels = tab.shown<ChannelExploreFragment>()
        fun rows() = (channels.binding.list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<UserItem>()

        waitUntil { idleFrames(); rows().isNotEmpty() }
        assertEquals(listOf("daisy", "dave"), rows().map { it.username })
        channels.onUserClick(1)
        waitUntil { rows().last().relation == FollowRelation.Following }
        fun stored() = server.get("/mobile/v4/explore/user:list?limit=50&cursor=&order=createAt", "stub.google:carol")
        assertTrue(stored().contains(""""relation":"following","username":"dave""""))
        channels.onStoryClick(1)
        waitUntil { rows().last().relation == FollowRelation.None }
        assertFalse(stored().contains("following"))
    }

    @Test
    fun aScannedQrImageOfAUsersLinkOpensTheirPage() {
        register("dave")
        val tab = searchTab(reachHome(server))
        tab.shown<ExploreFragment>().binding.ivAddUser.performClick()
        val addFriend = tab.shown<AddFriendFragment>()

        val code = QRCodeWriter().encode("https://miin.example/user?userId=1", BarcodeFormat.QR_CODE, 200, 200)
        val image = RGBLuminanceSource(200, 200, IntArray(200 * 200) { if (code.get(it % 200, it / 200)) Color.BLACK else Color.WHITE })
        val decoded = QrDecoderFactory().createDecoder(emptyMap<DecodeHintType, Any>()).decode(image)
        DeepLinkListener(addFriend.binding, addFriend).barcodeResult(BarcodeResult(decoded, null))
        assertEquals(1L, tab.shown<UserPageFragment>().requireArguments().getLong("keyUserId"))
    }
}
