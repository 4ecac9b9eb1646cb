/*
 * Makes the fragment's two tab labels and the highlight behind them follow a ViewPager2 swipe.
 * While scrolling, both tabs shift by the distance between their centers times the scroll offset.
 * The highlight width blends from the left tab's width toward the right tab's width. Dragging sets
 * the highlight to the right tab's width. Settling restores the left tab's width and hides the
 * keyboard.
 */
package app.composer

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import composerbinding.WeldeLiaBinding
import util.AppUtils
import kotlin.math.abs

internal class TutorialPageChangeListener(
    private val host: WeldeLiaFragment,
    private val binding: WeldeLiaBinding
) : ViewPager2.OnPageChangeCallback() {

    private fun initMargin() {
        host.binding.tabBackground
            .updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = host.binding.leftTab.width
            }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Scrolls reported from position 1 are skipped, so the tabs and highlight stay put there.
        if (position != 1) {
            val leftTabMidPoint = host.binding.leftTab.x + (host.binding.leftTab.width / 2)
            val rightTabMidPoint = host.binding.rightTab.x + (host.binding.rightTab.width / 2)
            val midPoint = abs(leftTabMidPoint - rightTabMidPoint)

            host.binding.leftTab.translationX = -midPoint * positionOffset
            host.binding.rightTab.translationX = -midPoint * positionOffset
            host.binding.tabBackground
                .updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // For example, with a left tab of 200 px, a right tab of 100 px and an offset
                    // of 0.5, the width is 150 px plus 30 dp.
                    width = (host.binding.leftTab.width.toFloat() -
                            (host.binding.leftTab.width - host.binding.rightTab.width) * positionOffset
                            ).toInt() + AppUtils.dpToPixels(30)
                }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                host.binding.tabBackground
                    .updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = host.binding.rightTab.width
                    }
            }

            ViewPager2.SCROLL_STATE_IDLE -> {
                initMargin()
                host.hideKeyboard(binding.viewPager)
            }
        }
    }

    override fun onPageSelected(position: Int) {
    }
}
