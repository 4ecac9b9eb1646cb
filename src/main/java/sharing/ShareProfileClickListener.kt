package sharing

import android.content.Intent
import android.view.View
import tw.welvivel.miin.home.app.HomeActivity

/**
 * The share button of the add-friend card: shares "userName\nlink" as plain text. Taps within
 * 500 ms of the last share are ignored; the window moves only when a share goes through.
 */
class ShareProfileClickListener(
    private val activity: HomeActivity,
    private val userName: String,
    private val shareLink: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (Math.abs(activity.lastActionTime - now) < 500) {
            return
        }
        activity.lastActionTime = now
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, userName + "\n" + shareLink)
        activity.startActivity(Intent.createChooser(intent, "Share"))
    }
}
