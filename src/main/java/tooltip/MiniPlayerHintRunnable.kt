package tooltip

import android.view.View
import app.home.list.CardAnimationListener
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Shrinks the talking head to a third of its size onto the mini player's avatar, which shows where
 * the video went. Posted on the avatar so both views are laid out before their screen positions
 * are read. The pivot is the top-left corner, the corner the translation places; the card's
 * corners round and its background turns white as it shrinks.
 */
class MiniPlayerHintRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        val card = activity.binding.talkingHeadContainer
        val avatar = activity.binding.ivAvatar
        card.pivotX = 0f
        card.pivotY = 0f
        // Target = current translation + the gap between the two views on screen.
        val targetY = screenLocation(avatar)[1] - screenLocation(card)[1] + card.translationY
        val targetX = screenLocation(avatar)[0] - screenLocation(card)[0] + card.translationX
        card.animate()
            .scaleX(1f / 3f)
            .scaleY(1f / 3f)
            .translationY(targetY)
            .translationX(targetX)
            .setUpdateListener(CardAnimationListener(card))
            .start()
    }

    private fun screenLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
