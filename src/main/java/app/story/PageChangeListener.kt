/*
 * Keeps the page counter text in step with the media pager, and prints scroll state changes to
 * standard output.
 */
package app.story

import androidx.viewpager2.widget.ViewPager2
import app.databinding.StoryBinding

class PageChangeListener(
    private val binding: StoryBinding,
    private val owner: StoryViewHolder
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // position is zero-based, so the second of five media shows "2/5".
        binding.pageCount.text = "%d/%d".format(
            position + 1,
            owner.model.media.size
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        println("onPageScrollStateChanged : $state")
    }
}
