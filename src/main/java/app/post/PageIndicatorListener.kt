/*
 * Page-change callback that writes a one-based "current/total" label from the fragment's image
 * adapter list size; for example, position 0 of 3 images shows "1/3".
 */
package app.post

import androidx.viewpager2.widget.ViewPager2
import app.databinding.PostDetailBinding

class PageIndicatorListener(
    private val binding: PostDetailBinding,
    private val fragment: PostDetailFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        binding.pageIndicator.text = String.format(
            "%d/%d",
            position + 1,
            fragment.imageAdapter.currentList.size
        )
    }
}
