/*
 * Robolectric tests drive the chat list on the home screen against the server rule. One test
 * checks that a room with an unread message shows its sender and an unread badge, picks up a later
 * message on the next poll, and switches to suggestions on a search. The other starts new chats
 * from the suggestion list and from a search, and checks which room opens. Users, rooms and
 * messages are seeded through server.send, mostly before reachHome so the first load sees them.
 * The helpers at the end are shared, and DAVE and openChatList are also used by the image viewer
 * test.
 */
package chatlist.ui

import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.chat.viewholder.ChatRoomFragment
import app.chatlist.SuggestModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChatListFragmentTest {

    @get:Rule
    val server = StandInServer()

    @Test
    fun theChatListShowsUnreadRoomsPollsAndSearches() {
        // Registering dave before reachHome makes him user 1, so the app's own user is user 2 and
        // their shared room is room-1-2.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        val home = reachHome(server)
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, DAVE) // dave's new-chat list opens their room
        daveWrites(server, "hi carol")
        val list = openChatList(home)

        // The row text starts with the last message's preview, so waiting for it proves the first
        // load has reached the list.
        waitUntil { list.binding.rvChat.shownTexts().any { it.startsWith("hi carol") } }
        val row = list.binding.rvChat.getChildAt(0)
        // take(1) keeps only the row's first shown text, the sender's name, so the preview and
        // anything after it don't affect the check.
        assertEquals(listOf("dave"), row.shownTexts().take(1))
        // createdFromResId on the drawable's shadow gives the resource the badge was loaded from,
        // which checks the unread state without comparing bitmaps.
        assertEquals(R.drawable.notification_unread, shadowOf(row.findViewById<android.widget.ImageView>(R.id.badge)!!.drawable).createdFromResId)

        daveWrites(server, "still there?")
        // idleFor moves the main looper's clock ahead by three seconds, so delayed poll work runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the next poll
        waitUntil { list.binding.rvChat.shownTexts().any { it.startsWith("still there?") } }

        list.binding.etSearch.setText("dav")
        // Setting the text alone starts no search; the search action from the keyboard is what
        // submits the query.
        list.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { list.binding.tvTitle.text == home.getString(R.string.chat_title_suggestion) }
        // The title changes at once; the suggestion rows follow when the list's diff is done.
        waitUntil { (list.binding.rvChat.adapter as ChatAdapter).currentList.firstOrNull() is SuggestModel }
        // Once the adapter has no pending updates and no layout is requested, child 0 is the bound
        // suggestion row and not a stale chat row.
        waitUntil { !list.binding.rvChat.hasPendingAdapterUpdates() && !list.binding.rvChat.isLayoutRequested }
        // Index 1 is the row's second shown text, the handle with its leading "@".
        assertEquals("@dave", list.binding.rvChat.getChildAt(0).shownTexts()[1])
    }

    @Test
    fun aNewChatStartsFromTheSuggestionsAndFromASearch() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", DAVE)
        val home = reachHome(server)
        // erin registers after the app's user, so she is user 3, and her room with user 2 is
        // room-2-3.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"erin"}""", "stub.google:erin")
        openChatList(home).binding.iconNewChat.performClick()
        val tab = notificationTab(home)!!
        // Waits until a fragment of the given class is resumed in the tab's child manager, then
        // returns the first fragment of that class with an unchecked cast.
        fun <T> shown(kind: Class<T>): T {
            waitUntil { tab.childFragmentManager.fragments.any { kind.isInstance(it) && it.isResumed } }
            return tab.childFragmentManager.fragments.first { kind.isInstance(it) } as T
        }

        var newChat = shown(NewChatListFragment::class.java)
        // The suggestions list the other registered users in the order they registered.
        waitUntil { newChat.userNames() == listOf("dave", "erin") }
        newChat.binding.rvChat.getChildAt(0).performClick()
        // Tapping dave (user 1) opens the room named after both user ids, 1 and 2.
        assertEquals("room-1-2", shown(ChatRoomFragment::class.java).requireArguments().getString("key_room_id"))

        // The pop returns to the new-chat list, and newChat is then looked up again so its binding
        // belongs to the view shown after the pop.
        tab.childFragmentManager.popBackStackImmediate()
        newChat = shown(NewChatListFragment::class.java)
        newChat.binding.etSearch.setText("eri")
        newChat.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { newChat.userNames() == listOf("erin") }
        newChat.binding.rvChat.getChildAt(0).performClick()
        assertEquals("room-2-3", shown(ChatRoomFragment::class.java).requireArguments().getString("key_room_id"))
    }
}

/**
 * This token is what the server treats as dave's identity on each request sent with it.
 */
const val DAVE = "stub.google:dave"

/** dave (user 1, registered before carol) writes to carol (user 2) in the room they share. */
fun daveWrites(server: StandInServer, text: String) = server.send(
    "POST", "/mobile/chat/v6/message",
    """{"roomId":"room-1-2","type":"text","text":[{"text":"$text","type":"plain"}]}""", DAVE
)

/** The users the new-chat list holds (suggestions or search results). */
private fun NewChatListFragment.userNames() = (binding.rvChat.adapter as ChatAdapter).currentList.map { (it as SuggestModel).userName }

/**
 * The cast to a nullable type passes null through when no fragment has this tag, but throws if the
 * tagged fragment has another type.
 */
internal fun notificationTab(home: HomeActivity) =
    home.supportFragmentManager.findFragmentByTag("NotificationParentFragment") as MainHomeFragment?

/** Opens the Notification tab, which holds the chat list. */
internal fun openChatList(home: HomeActivity): ChatListFragment {
    // Selecting the bottom navigation item is what switches to the tab, as a user's tap would.
    home.binding.bottomNavigation.selectedItemId = R.id.navigationNotification
    // orEmpty covers both a tab that isn't added yet and one with no children, so the wait keeps
    // polling until the fragment transaction has run.
    waitUntil { notificationTab(home)?.childFragmentManager?.fragments.orEmpty().any { it is ChatListFragment } }
    // The tab is looked up again after the wait because it may not have existed when openChatList
    // was called.
    return notificationTab(home)!!.childFragmentManager.fragments.first { it is ChatListFragment } as ChatListFragment
}
