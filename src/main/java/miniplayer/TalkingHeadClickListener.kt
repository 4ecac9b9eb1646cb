package miniplayer

import android.view.View
import tw.welvivel.miin.home.app.HomeActivity

/**
 * A tap on the talking head ends its swipe: the video shrinks back onto the mini player's avatar.
 */
class TalkingHeadClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onSwipeEnd()
    }
}
