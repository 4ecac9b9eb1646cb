package app.story4

import app.domain2.ProfileItem
import app.clicks.BlockedUserListFragment
import app.blockeduser.BlockedUsersState
import app.navigation2.FollowListNavigator
import follower.list.ui.FollowerFragment
import app.actions.ProfileEditorFragment
import app.model2.FollowRelation
import app.navigation2.AppNavigatorHolder
import app.ui.screen.UserPageFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.core.view.isVisible
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

/** The profile jobs (issue 13): own profile, other users' pages, profile edits, follower, following and block lists. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    /** Registers another user of the stand-in; returns their token. */
    private fun register(name: String): String =
        "stub.google:$name".also { server.send("POST", "/mobile/v4/setting/me", """{"username":"$name"}""", it) }

    private fun openProfileTab(home: HomeActivity): UserProfileFragment {
        home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        val tab = { home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? MainHomeFragment }
        waitUntil { tab()?.childFragmentManager?.fragments?.any { it is UserProfileFragment && it.currentModel != null } == true }
        return tab()!!.childFragmentManager.fragments.filterIsInstance<UserProfileFragment>().first()
    }

    @Test
    fun myProfileShowsHeaderCountsAndPagedStories() {
        val home = reachHome(server)
        register("dave").also { server.send("POST", "/mobile/v4/friend/host:follow?hostId=1", "", it) }
        val carol = "stub.google:carol"
        val asset = server.request("POST", "/mobile/v4/user/profile/audio:upload", """{"mimeType":"audio/mp4"}""", carol).second
        server.send("PUT", Regex("/upload/[^\"]+").find(asset)!!.value, "voice")
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["audio"],"audioKey":"audio-1-1"}""", carol)
        repeat(61) { server.send("POST", "/stand-in/story", """{"title":"story $it"}""", "stub.google:carol") }

        val profile = openProfileTab(home)
        assertEquals("carol", profile.binding.tvNickname.text.toString())
        assertEquals("1", profile.binding.tvFollowerCount.text.toString())
        assertEquals("0", profile.binding.tvHostCount.text.toString())
        assertTrue(profile.binding.playingLayout.isVisible)
        // The first page holds 60 stories; the list asks for the next page once laid out.
        val stories = { profile.recyclerViewAdapter.currentList.filterIsInstance<ProfileItem>() }
        waitUntil { stories().size == 61 }
        assertEquals("story 0", stories().last().baseModel.storyTitle)
    }

    @Test
    fun anotherUsersPageFollowsAsARequestWhenPrivateAndUnfollows() {
        val home = reachHome(server)
        val dave = register("dave")
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["isPrivate"],"isPrivate":true}""", dave)
        val profile = openProfileTab(home)

        AppNavigatorHolder.getInstance().appNavigator.idNavigator.moveTo(profile.parentFragmentManager, profile, 2L)
        val page = { profile.parentFragmentManager.findFragmentByTag("UserPageFragment") as? UserPageFragment }
        waitUntil { page()?.model != null }
        assertEquals("dave", page()!!.binding.tvNickname.text.toString())

        page()!!.binding.tvFollowState.performClick()
        waitUntil { page()!!.presenter.followState == FollowRelation.Reviewing }
        page()!!.binding.tvFollowState.performClick()
        waitUntil { page()!!.presenter.followState == FollowRelation.None }
    }

    @Test
    fun editingMyNameAndBioSavesThem() {
        val profile = openProfileTab(reachHome(server))

        profile.binding.ivEdit.performClick()
        val editor = { profile.parentFragmentManager.findFragmentByTag("UserProfileEditorFragment") as? ProfileEditorFragment }
        waitUntil { editor()?.viewModel?.getCurrentProfile() != null }
        editor()!!.binding.etDisplayName.setText("Carol Lin")
        editor()!!.binding.etIntroduction.setText("I read the news aloud")
        editor()!!.binding.tvSend.performClick()

        val stored = { server.get("/mobile/v4/user/profile", "stub.google:carol") }
        waitUntil { stored().contains("\"nickname\":\"Carol Lin\"") }
        assertTrue(stored().contains("\"intro\":\"I read the news aloud\""))
    }

    @Test
    fun followRequestsToMyPrivateProfileAreApprovedAndRejected() {
        val home = reachHome(server)
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["isPrivate"],"isPrivate":true}""", "stub.google:carol")
        for (name in listOf("dave", "erin")) server.send("POST", "/mobile/v4/friend/host:follow?hostId=1", "", register(name))
        val profile = openProfileTab(home)

        profile.profileNavigator.open(profile.parentFragmentManager, profile, FollowListNavigator.FollowType.Reviewing)
        val requests = { profile.parentFragmentManager.findFragmentByTag("FollowerListFragment") as? FollowerFragment }
        waitUntil { requests()?.view != null }
        requests()!!.onApprove(2L)
        requests()!!.onReject(3L)

        val followers = { server.get("/mobile/v4/friend/follower:list?limit=20&cursor=", "stub.google:carol") }
        waitUntil { followers().contains("\"username\":\"dave\",\"relation\":\"following\"") && !followers().contains("erin") }
    }

    @Test
    fun myBlockedUsersAreListedAndOneIsUnblocked() {
        val home = reachHome(server)
        register("dave")
        server.send("POST", "/mobile/v4/friend/host:block?hostId=2", "", "stub.google:carol")
        val profile = openProfileTab(home)

        AppNavigatorHolder.getInstance().appNavigator.remover.restore(profile.parentFragmentManager, profile)
        val blocked = { profile.parentFragmentManager.findFragmentByTag("BlockedUserListFragment") as? BlockedUserListFragment }
        val listed = { (blocked()?.viewModel?.exposedState?.value as? BlockedUsersState.Success)?.list.orEmpty() }
        waitUntil { listed().any { it.username == "dave" } }
        blocked()!!.unblockUser(listed().single())

        waitUntil { !server.get("/mobile/v4/friend/follower:list?limit=20&cursor=&relation=blocking", "stub.google:carol").contains("dave") }
    }
}
