package player.ui

import android.app.DownloadManager
import android.view.View
import app.comment.CommentDialogFragment
import app.feed.FeedFragment
import app.story.fragments
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ImageViewFragmentTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().b()
        server.close()
        stopKoin()
    }

    @Test
    fun aCommentImageOpensFullScreenAndIsSaved() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        val home = reachHome(server)
        server.send("POST", "/mobile/posting/v5/comment", """{"storyId":7,"imageKey":"photo.jpg","content":[{"type":"plain","text":"look"}]}""", "stub.google:dave")
        fragments(home.supportFragmentManager).filterIsInstance<FeedFragment>().first().onCommentClick(7L)
        waitUntil { fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().any { it.view != null && it.binding.rvComment.childCount > 0 } }
        val comments = fragments(home.supportFragmentManager).filterIsInstance<CommentDialogFragment>().first()

        comments.binding.rvComment.getChildAt(0).requireViewById<View>(R.id.ivImage).performClick()
        waitUntil { fragments(home.supportFragmentManager).any { it is ImageViewFragment && it.isResumed } }
        val viewer = fragments(home.supportFragmentManager).filterIsInstance<ImageViewFragment>().first()
        assertEquals(server.url + "/files/photo.jpg", viewer.url)

        viewer.binding.ivDownload.performClick()
        val downloads = shadowOf(home.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertEquals(server.url + "/files/photo.jpg", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
