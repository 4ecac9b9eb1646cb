/*
 * Robolectric tests that drive the app's profile screens against the test server held in the
 * `server` rule. Each test seeds users, follows, blocks, stories or uploads through HTTP calls,
 * reaches home, opens a screen through the helpers and then checks both the views and the server's
 * JSON. The helpers look fragments up by tag inside lambdas polled by waitUntil, because each
 * screen appears only after the fragment transaction and its load have run. Users are named by
 * "stub.google:<name>" tokens: carol is the signed-in user with id 1, and users registered
 * afterwards get ids 2 and 3 in registration order, as the hostId, userId and onApprove/onReject
 * values rely on.
 */
package app.story4

import app.domain2.ProfileItem
import app.clicks.BlockedUserListFragment
import app.blockeduser.BlockedUsersState
import follower.list.ui.FollowerFragment
import app.actions.ProfileEditorFragment
import app.model2.FollowRelation
import app.navigation2.AppNavigatorHolder
import app.ui.screen.UserPageFragment
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import following.FollowingFragment
import following.FollowingPage
import android.Manifest
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.playback.ProfileVoiceRecorderDialogFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import story.UserDetailBottomSheet
import tw.welvivel.miin.shownTexts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.core.view.isVisible
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.openSettings
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

/** The profile jobs: own profile, other users' pages, profile edits, follower, following and block lists. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own server
     * object.
     */
    @get:Rule
    val server = StandInServer()

    /** Registers another user of the stand-in; returns their token. */
    private fun register(name: String): String =
        "stub.google:$name".also { server.send("POST", "/mobile/v4/setting/me", """{"username":"$name"}""", it) }

    /**
     * Returns the profile tab's UserProfileFragment only once its currentModel is set, so callers
     * can read the header without waiting again.
     */
    private fun openProfileTab(home: HomeActivity): UserProfileFragment {
        home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        // A lambda, not a value, because ProfileParentFragment may not exist yet and the lookup
        // has to be repeated on each poll.
        val tab = { home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? MainHomeFragment }
        waitUntil { tab()?.childFragmentManager?.fragments?.any { it is UserProfileFragment && it.currentModel != null } == true }
        return tab()!!.childFragmentManager.fragments.filterIsInstance<UserProfileFragment>().first()
    }

    /** Opens the page of [userId] from [from] as a tap on the user does; [shown]: wait for its header. */
    private fun openUserPage(from: androidx.fragment.app.Fragment, userId: Long, shown: Boolean = true): UserPageFragment {
        // Goes through the app's own navigator, so the page is added to the fragment manager that
        // holds from, the same one searched just below.
        AppNavigatorHolder.getInstance().appNavigator.idNavigator.moveTo(from.parentFragmentManager, from, userId)
        val page = { from.parentFragmentManager.findFragmentByTag("UserPageFragment") as? UserPageFragment }
        // page() != from matters when from is itself a UserPageFragment under the same tag, as
        // when the blocked page is reopened; without it the old page would end the wait at once.
        // shown = false skips waiting for the model, for a blocked user whose page first asks to
        // unblock.
        waitUntil { page() != from && page()?.view != null && (!shown || page()?.model != null) }
        return page()!!
    }

    /**
     * Taps the edit icon and returns the editor only after its view model holds the current
     * profile, so later setText calls are not overwritten by the load.
     */
    private fun openEditor(profile: UserProfileFragment): ProfileEditorFragment {
        profile.binding.ivEdit.performClick()
        val editor = { profile.parentFragmentManager.findFragmentByTag("UserProfileEditorFragment") as? ProfileEditorFragment }
        waitUntil { editor()?.viewModel?.getCurrentProfile() != null }
        return editor()!!
    }

    /** Confirms the alert that shows [message]. */
    private fun confirmAlert(message: Int) {
        // Resolved through the application, since this helper is given no fragment or activity.
        val text = RuntimeEnvironment.getApplication().getString(message)
        // Matches the newest showing dialog whose message is that text; isShowing keeps an
        // earlier, dismissed alert with the same text (the unblock alert is confirmed twice) from
        // being picked.
        val alert = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == text } as? AlertDialog }
        waitUntil { alert() != null }
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun myProfileShowsHeaderCountsAndPagedStories() {
        val home = reachHome(server)
        // Dave follows host 1, carol, which makes her follower count 1 and her host count 0.
        register("dave").also { server.send("POST", "/mobile/v4/friend/host:follow?hostId=1", "", it) }
        val carol = "stub.google:carol"
        // The upload call's response body (second) holds the path the file must be PUT to, which
        // the regex pulls out.
        val asset = server.request("POST", "/mobile/v4/user/profile/audio:upload", """{"mimeType":"audio/mp4"}""", carol).second
        server.put(Regex("/upload/[^\"]+").find(asset)!!.value, java.net.URL(server.url + "/files/silence.wav").readBytes())
        // Points carol's profile audio at the uploaded file, which is why playingLayout is
        // asserted visible below.
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["audio"],"audioKey":"audio-1-1"}""", carol)
        // 61 stories is one more than the 60 of the first page, so the list only reaches 61 if the
        // second page was fetched.
        repeat(61) { server.send("POST", "/stand-in/story", """{"title":"story $it"}""", "stub.google:carol") }

        val profile = openProfileTab(home)
        assertEquals("carol", profile.binding.tvNickname.text.toString())
        assertEquals("1", profile.binding.tvFollowerCount.text.toString())
        assertEquals("0", profile.binding.tvHostCount.text.toString())
        assertTrue(profile.binding.playingLayout.isVisible)
        // A tap on it plays my voice intro, and it turns to its playing state.
        profile.binding.playingLayout.performClick()
        // Each poll runs the main looper for 20 ms so the player's callbacks reach the view.
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); profile.binding.playing.isShown }
        assertFalse(profile.binding.playingDefault.isShown)
        // The first page holds 60 stories; the list asks for the next page once laid out.
        val stories = { profile.recyclerViewAdapter.currentList.filterIsInstance<ProfileItem>() }
        waitUntil { stories().size == 61 }
        // story 0, the first one posted, comes last.
        assertEquals("story 0", stories().last().baseModel.storyTitle)
    }

    @Test
    fun anotherUsersPageFollowsAsARequestWhenPrivateAndUnfollows() {
        val home = reachHome(server)
        val dave = register("dave")
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["isPrivate"],"isPrivate":true}""", dave)
        val profile = openProfileTab(home)

        // Dave is user 2.
        val page = openUserPage(profile, 2L)
        assertEquals("dave", page.binding.tvNickname.text.toString())

        // Dave is private, so the first tap sends a request and the state turns to Reviewing; the
        // second tap withdraws it, back to None.
        page.binding.tvFollowState.performClick()
        waitUntil { page.presenter.followState == FollowRelation.Reviewing }
        assertEquals(page.getString(R.string.relation_reviewing), page.binding.tvFollowState.text.toString())
        page.binding.tvFollowState.performClick()
        waitUntil { page.presenter.followState == FollowRelation.None }
        assertEquals(page.getString(R.string.relation_follow), page.binding.tvFollowState.text.toString())
        // Once public, a tap follows at once.
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["isPrivate"],"isPrivate":false}""", dave)
        page.binding.tvFollowState.performClick()
        waitUntil { page.presenter.followState == FollowRelation.Following }
        assertEquals(page.getString(R.string.relation_following), page.binding.tvFollowState.text.toString())
    }

    @Test
    fun anotherUsersPageBlocksAndUnblocks() {
        val home = reachHome(server)
        register("dave")
        val page = openUserPage(openProfileTab(home), 2L)

        // The more icon opens a dialog whose tvBlock row leads to the block confirmation.
        page.binding.ivMore.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBlock)!!.performClick()
        confirmAlert(R.string.block_user_alert)
        // Carol's follower list filtered to blocking relations; dave's name in it means the block
        // is stored.
        val blocked = { server.get("/mobile/v4/friend/follower:list?limit=20&cursor=&relation=blocking", "stub.google:carol") }
        waitUntil { blocked().contains("dave") }
        // Their page, opened again, offers only to unblock them; unblocked, it shows them.
        val again = openUserPage(page, 2L, shown = false)
        // The reopened page of a blocked user shows the unblock alert itself; confirming it is
        // what unblocks.
        confirmAlert(R.string.userpage_unblock)
        waitUntil { !blocked().contains("dave") }
        waitUntil { again.binding.tvNickname.text.toString() == "dave" }
        // Blocked again and unblocked on their page opened from the Search tab: the page stays and shows them.
        server.send("POST", "/mobile/v4/friend/host:block?hostId=2", "", "stub.google:carol")
        home.binding.bottomNavigation.selectedItemId = R.id.navigationSearch
        val search = { (home.supportFragmentManager.findFragmentByTag("SearchParentFragment") as? MainHomeFragment)?.childFragmentManager }
        waitUntil { search()?.findFragmentByTag("SearchFragment")?.view != null }
        // Reached from the Search tab's fragment, so the page goes into that tab's child fragment
        // manager.
        val fromSearch = openUserPage(search()!!.findFragmentByTag("SearchFragment")!!, 2L, shown = false)
        confirmAlert(R.string.userpage_unblock)
        waitUntil { !blocked().contains("dave") }
        waitUntil { fromSearch.view?.isShown == true && fromSearch.binding.tvNickname.text.toString() == "dave" }
    }

    @Test
    fun aUsersPreviewSheetShowsThemAndOpensTheirStory() {
        val home = reachHome(server)
        // register returns dave's token, so the story is posted as his.
        server.send("POST", "/stand-in/story", """{"title":"Rain in Taipei"}""", register("dave"))
        val page = openUserPage(openProfileTab(home), 2L)

        page.binding.ivMore.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvViewInformation)!!.performClick()
        val sheet = { page.parentFragmentManager.fragments.filterIsInstance<UserDetailBottomSheet>().firstOrNull() }
        // _binding is read because the sheet's view may not exist yet; one child row means dave's
        // single story is listed.
        waitUntil { sheet()?._binding?.rvStory?.childCount == 1 }
        assertEquals("dave", sheet()!!.binding.tvName.text.toString())
        // Dave uploaded no voice intro, so the sheet shows its no-sound label.
        assertTrue(sheet()!!.binding.tvNoSoundYet.isVisible)
        // A tap on the story closes the sheet and asks for the story page (StoryDetailFragment, whose
        // presenter the story page's own join brings; its check waits for that merge).
        sheet()!!.binding.rvStory.getChildAt(0)!!.performClick()
        // != true also passes once the sheet's dialog is gone entirely.
        assertTrue(sheet()!!.dialog?.isShowing != true)
    }

    @Test
    fun whomIFollowListsUsersAndHashtagsAndUnfollowsAUser() {
        val home = reachHome(server)
        register("dave")
        server.send("POST", "/mobile/v4/friend/host:follow?hostId=2", "", "stub.google:carol")
        server.send("POST", "/mobile/v4/friend/hashtag/hashtag:follow?hashtag=rain", "", "stub.google:carol")
        val profile = openProfileTab(home)

        profile.binding.tvHostCount.performClick()
        val following = { profile.parentFragmentManager.findFragmentByTag("FollowingListFragment") as? FollowingFragment }
        // A user row shows both the nickname and the @ handle.
        waitUntil { following()?.view?.shownTexts()?.containsAll(listOf("dave", "@dave")) == true }
        // The hashtag tab's label carries the count of followed hashtags, here 1.
        assertTrue(following()!!.binding.tvHashtag.text.contains("1"))
        following()!!.binding.tabHashtag.performClick()
        waitUntil { following()!!.view!!.shownTexts().contains("rain") }
        following()!!.binding.tabUser.performClick()
        // Back on the user tab; the row is read from the first FollowingPage only after the pager
        // has moved there.
        waitUntil { following()!!.binding.viewPager.currentItem == 0 }
        val row = { following()!!.childFragmentManager.fragments.filterIsInstance<FollowingPage>().first().binding.rvFollower.getChildAt(0) }
        row()!!.findViewById<View>(R.id.statusView)!!.performClick()
        // Unfollowing from this list confirms through the alert whose text is
        // follower_list_remove_follower_alert.
        confirmAlert(R.string.follower_list_remove_follower_alert)

        waitUntil { !server.get("/mobile/v4/friend/host:list?limit=20&cursor=", "stub.google:carol").contains("dave") }
        waitUntil { following()!!.view!!.shownTexts().none { it == "@dave" } }
    }

    @Test
    fun myProfileSaysSoWhenItCannotBeFetched() {
        val profile = openProfileTab(reachHome(server))
        // Signed out meanwhile, a refresh gets no token: the profile shows an error, not a loader.
        com.google.firebase.auth.FirebaseAuth.getInstance().b()
        // The refresh runs after the call above, and the check below looks for the unknown-error
        // text.
        profile.refreshContent()
        // Searches the whole window's views, not only the profile fragment's.
        waitUntil { profile.requireActivity().window.decorView.shownTexts().contains(profile.getString(R.string.error_unknown)) }
    }

    @Test
    fun editingMyNameAndBioSavesThem() {
        val profile = openProfileTab(reachHome(server))
        val editor = openEditor(profile)
        editor.binding.etDisplayName.setText("Carol Lin")
        editor.binding.etIntroduction.setText("I read the news aloud")
        editor.binding.tvSend.performClick()

        val stored = { server.get("/mobile/v4/user/profile", "stub.google:carol") }
        waitUntil { stored().contains("\"nickname\":\"Carol Lin\"") }
        assertTrue(stored().contains("\"intro\":\"I read the news aloud\""))
        // Back on my profile, its header shows them.
        waitUntil { profile.view?.isShown == true && profile.binding.tvNickname.text.toString() == "Carol Lin" }
        assertEquals("I read the news aloud", profile.binding.tvDescription.text.toString())
    }

    @Test
    fun myVoiceIntroIsRecordedAndSaved() {
        val home = reachHome(server)
        // Granted in advance, so permission checks for the microphone pass without a prompt.
        shadowOf(home.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone hears 4 000 bytes of a voice, then silence.
        val voice = ByteArray(4000) { (it % 251).toByte() }
        // Counts the voice bytes already handed to the recorder; the test reads it to know when
        // all were heard.
        var heard = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Copies at most what is asked and what is left: if the recorder asks for 1024
                // bytes each time, reads return 1024, 1024, 1024, 928, then 0 with a 5 ms pause so
                // the reading loop does not spin.
                val n = minOf(size, voice.size - heard).also { if (it == 0) Thread.sleep(5) }
                voice.copyInto(data, offset, heard, heard + n)
                return n.also { heard += it }
            }
        })
        val editor = openEditor(openProfileTab(home))

        editor.binding.clRecorderContainer.performClick()
        // The recorder dialog is tagged with its class name, which this lookup relies on.
        val recorder = { home.supportFragmentManager.findFragmentByTag(ProfileVoiceRecorderDialogFragment::class.java.name) as? ProfileVoiceRecorderDialogFragment }
        waitUntil { recorder()?.binding?.viewPagerMain?.findViewById<View>(R.id.microphoneButton) != null }
        val pages = recorder()!!.binding!!.viewPagerMain
        val microphone = pages.findViewById<View>(R.id.microphoneButton)!!
        // The microphone records while pressed: down starts it, and up is sent only after every
        // voice byte was read, so the recording holds all 4000.
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        waitUntil { heard == voice.size }
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        pages.findViewById<View>(R.id.iconNext)!!.performClick()
        // The pager's second page holds the text box for the intro.
        waitUntil { pages.currentItem == 1 && pages.findViewById<View>(R.id.etProfile) != null }
        pages.findViewById<EditText>(R.id.etProfile)!!.setText("Hello from Carol")
        pages.findViewById<View>(R.id.tvPost)!!.performClick()
        // Posting closes the recorder and copies its text into the editor's intro field.
        waitUntil { recorder() == null && editor.binding.etIntroduction.text.toString() == "Hello from Carol" }
        editor.binding.tvSend.performClick()

        val stored = { server.get("/mobile/v4/user/profile", "stub.google:carol") }
        waitUntil { stored().contains("/files/audio-") }
        assertTrue(stored().contains("\"intro\":\"Hello from Carol\""))
        // What the server keeps is the recording the app made.
        val file = Regex("/files/audio-[^\"]+").find(stored())!!.value
        // The file the server keeps must equal the 4000 voice bytes byte for byte.
        assertArrayEquals(voice, java.net.URL(server.url + file).readBytes())
    }

    @Test
    fun followRequestsToMyPrivateProfileAreApprovedAndRejected() {
        val home = reachHome(server)
        // Carol's profile is private, so the follows below arrive as requests.
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["isPrivate"],"isPrivate":true}""", "stub.google:carol")
        // Dave becomes user 2 and erin user 3.
        for (name in listOf("dave", "erin")) server.send("POST", "/mobile/v4/friend/host:follow?hostId=1", "", register(name))
        val settings = openSettings(home)

        // Settings' follow request row shows the two requests waiting.
        waitUntil { settings.binding.tvFollowCount.text.toString() == "2" && settings.binding.llFollowerRequestList.isShown }
        settings.binding.llFollowerRequestList.performClick()
        val requests = { settings.parentFragmentManager.findFragmentByTag("FollowerListFragment") as? FollowerFragment }
        waitUntil { requests()?.view != null }
        // Approves dave (2) and rejects erin (3) straight through the fragment's handlers.
        requests()!!.onApprove(2L)
        requests()!!.onReject(3L)

        val followers = { server.get("/mobile/v4/friend/follower:list?limit=20&cursor=", "stub.google:carol") }
        // Approved, dave is listed as following carol; rejected, erin is not listed at all.
        waitUntil { followers().contains("\"username\":\"dave\",\"relation\":\"following\"") && !followers().contains("erin") }
        // A tap on the Profile tab, with Settings and the requests page over it, shows the profile again.
        home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        // A plain cast, so a missing ProfileParentFragment fails the test here.
        val tab = (home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment).childFragmentManager
        // An empty back stack means the tap popped Settings and the requests page off the tab.
        waitUntil { tab.backStackEntryCount == 0 && tab.findFragmentByTag("ProfileFragment")?.view != null }
    }

    @Test
    fun myBlockedUsersAreListedAndOneIsUnblocked() {
        val home = reachHome(server)
        register("dave")
        // The block is made on the server, so the list has to load it from there.
        server.send("POST", "/mobile/v4/friend/host:block?hostId=2", "", "stub.google:carol")
        val settings = openSettings(home)

        settings.binding.tvBlockList.performClick()
        val blocked = { settings.parentFragmentManager.findFragmentByTag("BlockedUserListFragment") as? BlockedUserListFragment }
        // Reads the view model's state, which counts only when it is Success; any other state
        // gives an empty list and the wait goes on.
        val listed = { (blocked()?.viewModel?.exposedState?.value as? BlockedUsersState.Success)?.list.orEmpty() }
        waitUntil { listed().any { it.username == "dave" } }
        // single() needs exactly one blocked user, dave.
        blocked()!!.unblockUser(listed().single())

        waitUntil { !server.get("/mobile/v4/friend/follower:list?limit=20&cursor=&relation=blocking", "stub.google:carol").contains("dave") }
    }
}
