package app.listeners

import android.view.View
import android.view.ViewGroup
import app.binding.post.PostDetailBinding
import app.feed.FeedFragment
import app.story.KeyboardLayoutListener
import app.story.ShareBottomSheetDialog
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight

// Runs one of several deferred UI actions on the target, chosen by kind.
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * target must be the type this kind expects; a mismatch throws ClassCastException at the cast.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as FeedFragment
                // binding must already be set when this runs, or its getter throws.
                val container = fragment.binding.recyclerViewContainer
                val layoutParams = container.layoutParams as ViewGroup.LayoutParams
                val screenHeight = fragment.getScreenSize().height
                // Height is screen plus status bar, e.g. 2000 + 80 = 2080.
                layoutParams.height = fragment.getStatusBarHeight() + screenHeight
                container.layoutParams = layoutParams
            }
            2 -> {
                val binding = target as PostDetailBinding
                binding.viewPager.visibility = View.GONE
            }
            else -> {
                // Every kind other than 1 and 2 lands here, so target must then be a
                // ShareBottomSheetDialog.
                val dialog = target as ShareBottomSheetDialog
                val binding = dialog.binding
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(binding))
            }
        }
    }
}
