package miniplayer

import android.view.View
import tooltip.MiniPlayerHintRunnable
import tw.welvivel.miin.home.app.HomeActivity

/**
 * A tap on the talking head toggles it: at full size it shrinks onto the mini player's avatar, and
 * shrunk it grows back to full size at the activity's talkingHeadTranslationY.
 */
class TalkingHeadClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val card = activity.binding.talkingHeadContainer
        if (card.scaleX == 1.0f) {
            MiniPlayerHintRunnable(activity).run()
            return
        }
        card.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .translationY(activity.talkingHeadTranslationY)
            .translationX(0.0f)
            .start()
    }
}
