package ui

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.composer.WeldeLiaFragment
import app.ui.util.getNavigationBarHeight
import util.AppUtils

/** Posts a deferred action onto a remembered target widget. */
class DeferredAction(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Any kind other than 2 treats the target as a WeldeLiaFragment.
        when (kind) {
            2 -> (target as CardView).apply { setOnClickListener(null) }
            else -> {
                (target as WeldeLiaFragment).apply {
                    binding.tabBackground.apply {
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // tabTitle.width is 0 until the title is laid out, so this needs the
                            // title to be measured first.
                            width = binding.tabTitle.width + AppUtils.dpToPixels(30)
                        }
                    }

                    // Extend the tab container by the navigation bar height
                    binding.tabContainer.apply {
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Adds to the current height, so every run extends the container
                            // again.
                            height += getNavigationBarHeight()
                        }
                    }
                }
            }
        }
    }
}
