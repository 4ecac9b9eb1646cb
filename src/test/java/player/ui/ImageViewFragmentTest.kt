/*
 * One Robolectric test follows media into ImageViewFragment from four places: a comment's image,
 * which is then downloaded; a story's cover image; a story's video through the player's
 * full-screen button, which is then shared; and an image sent in chat. Each step seeds the server,
 * opens the source screen through FeedFragment or the chat list, taps the media view, and waits
 * for a resumed viewer with the expected url. Fragments are looked up again through fragments(...)
 * at each step and inside lambdas polled by waitUntil, because the screens appear after
 * asynchronous transactions. Media stored on the server is expected at server.url plus "/files/"
 * plus its key.
 */
package player.ui

import android.app.DownloadManager
import android.view.View
import app.chat.viewholder.ChatRoomFragment
import app.comment.CommentDialogFragment
import chatlist.ui.DAVE
import chatlist.ui.openChatList
import app.feed.FeedFragment
import app.story.ShareBottomSheetDialog
import app.story.StoryDetailFragment
import tw.welvivel.miin.fragments
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ImageViewFragmentTest {

    @get:Rule
    val server = StandInServer()

    /** A comment's image full screen, saved; a story's image full screen; a story's video full screen, shared; a chat's image full screen. */
    @Test
    fun commentStoryAndChatMediaOpenFullScreenToSaveAndShare() {
        // Registering dave before reachHome gives the app's user a second account to chat with and
        // post as.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        val home = reachHome(server)
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":7,"imageKey":"photo.jpg","content":[{"type":"plain","text":"look"}]}""", "stub.google:dave")
        // onCommentClick(7L) opens the comments for story 7 directly, without the story being on
        // screen.
        fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first().onCommentClick(7L)
        // The dialog's binding is read only once its view exists, and a row means the seeded
        // comment has loaded.
        waitUntil { fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().any { it.view != null && it.binding.rvComment.childCount > 0 } }
        val comments = fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().first()

        // requireViewById throws if the row has no image view, so a comment seeded without its
        // image fails here.
        comments.binding.rvComment.getChildAt(0).requireViewById<View>(R.id.ivImage).performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is ImageViewFragment && it.isResumed } }
        val viewer = fragments(home.supportFragmentManager).filterIsInstance<ImageViewFragment>().first()
        // The viewer gets the file URL the server serves for the comment's imageKey.
        assertEquals(server.url + "/files/photo.jpg", viewer.url)

        viewer.binding.ivDownload.performClick()
        val downloads = shadowOf(home.getSystemService(DownloadManager::class.java))
        // A count of 1 shows that one tap enqueued exactly one DownloadManager request.
        assertEquals(1, downloads.requestCount)
        assertEquals(server.url + "/files/photo.jpg", shadowOf(downloads.getRequest(0)).uri.toString())

        // A story's image: a tap on it opens it in the viewer.
        server.send("POST", "/stand-in/story", """{"title":"Rain photo","cover":["https://assets.example/rain.jpg"]}""", "stub.google:dave")
        // This is the first story posted in the test, so its id is 1.
        fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first().openStory(1L)
        // The lambda searches again on each call, because the story screen and its cover view
        // appear only after openStory's transaction runs.
        val image = { fragments(home.supportFragmentManager).firstNotNullOfOrNull { (it as? StoryDetailFragment)?.view?.findViewById<View>(R.id.ivCover) } }
        waitUntil { image() != null }
        image()!!.performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is ImageViewFragment && it.url == "https://assets.example/rain.jpg" && it.isResumed } }

        // A story's video (beside an image): the page's full-screen button opens it in the viewer, whose share button opens the share sheet.
        server.send("POST", "/stand-in/story", """{"title":"Rain clip","cover":["https://assets.example/rain.jpg","https://assets.example/clip.mp4"]}""", "stub.google:dave")
        fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first().openStory(2L)
        val fullScreen = { fragments(home.supportFragmentManager).firstNotNullOfOrNull { (it as? StoryDetailFragment)?.view?.findViewById<View>(R.id.playerFullscreen) } }
        waitUntil { fullScreen() != null }
        fullScreen()!!.performClick()
        // isVideo picks the viewer opened for the clip apart from the one left open for the image.
        waitUntil { fragments(home.supportFragmentManager).any { it is ImageViewFragment && it.isVideo && it.isResumed } }
        fragments(home.supportFragmentManager).filterIsInstance<ImageViewFragment>().first { it.isVideo }.binding.ivShareControl.performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is ShareBottomSheetDialog } }

        // A chat's image: dave sends carol a picture; in their room a tap on it opens it full screen.
        server.send("GET", "/mobile/chat/v6/user:list?limit=50&cursor=", null, DAVE)
        // request returns a pair whose second part is the response body holding uploadUrl.
        val asset = server.request("POST", "/mobile/chat/v6/message/image:upload", """{"mimeType":"image/jpeg"}""", DAVE).second
        // The regex takes the file key and signature out of uploadUrl, so the upload and the
        // message both use the key the server assigned.
        val (key, signature) = Regex(""""uploadUrl":"[^"]*/upload/([^?"]+)\?signature=([^"]+)"""").find(asset)!!.destructured
        // The upload goes in before the message is sent, so the key the message names already has
        // a stored file.
        server.send("PUT", "/upload/$key?signature=$signature", "jpeg")
        server.send("POST", "/mobile/chat/v6/message", """{"roomId":"room-1-2","type":"image","image":{"key":"$key","width":40,"height":30}}""", DAVE)
        val chats = openChatList(home)
        waitUntil { chats.binding.rvChat.childCount > 0 }
        // The room with dave is the only chat, so it is the first row.
        chats.binding.rvChat.getChildAt(0).performClick()
        val room = { fragments(home.supportFragmentManager).filterIsInstance<ChatRoomFragment>().firstOrNull { it.isResumed } }
        // The room's image view exists only once the message list has loaded and bound the image
        // message.
        waitUntil { room()?.binding?.rvChat?.findViewById<View>(R.id.ivImage) != null }
        room()!!.binding.rvChat.findViewById<View>(R.id.ivImage)!!.performClick()
        // The viewer opened from chat gets the server's file URL for the uploaded key.
        waitUntil { fragments(home.supportFragmentManager).any { it is ImageViewFragment && it.url == server.url + "/files/$key" && it.isResumed } }
    }
}
