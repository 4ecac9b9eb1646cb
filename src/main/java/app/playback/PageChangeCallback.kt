/*
 * Pager callback whose page-selected handler takes no action for any page.
 */
package app.playback

import androidx.viewpager2.widget.ViewPager2

internal class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
    }
}
