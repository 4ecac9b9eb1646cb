/*
 * Shows the following screen as a two-page ViewPager2 with tab headers that carry user and hashtag
 * counts. The view model is built with FollowingType.User and exposes a page state, which the
 * fragment collects to fill in the counts. Tab clicks only move the pager. The page-change
 * callback does all restyling, so the tab styling follows the pager whether the page changed by a
 * tap or by a swipe. Fetching is started from applySystemBars rather than from onViewCreated.
 */
package following

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import player.ui.BindingFragment
import app.following.list.FollowingListViewModel
import app.following.list.PageState
import app.following.list.FollowingType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tw.welvivel.miin.R
import tw.welvivel.miin.following_list.databinding.FragmentFollowingBinding
import app.ui.util.collectLatestOnStarted
import app.ui.util.setTintColor
import util.AppUtils

class FollowingFragment : BindingFragment<FragmentFollowingBinding>(
    FragmentFollowingBinding::inflate
) {

    /**
     * Koin passes FollowingType.User as the view model's construction parameter.
     */
    private val viewModel: FollowingListViewModel by viewModel {
        parametersOf(FollowingType.User)
    }

    /**
     * Created lazily on first access, which happens when the pager is wired up in onViewCreated.
     */
    private val adapter by lazy { FollowingPagerAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In the Loading state the labels are left as they are, so they keep the zero placeholders
        // or the last counts shown.
        collectLatestOnStarted(viewModel.uiStateView) {
            when (it) {
                PageState.Loading -> {
                }

                is PageState.Success -> {
                    it.page.run {
                        binding.tvUser.text = getString(R.string.following_user_count, hostCount)
                        binding.tvHashtag.text = getString(R.string.following_hashtag_count, hashtagCount)
                    }
                }
            }
        }

        binding.run {
            viewPager.adapter = adapter

            iconBack.setOnClickListener { parentFragmentManager.popBackStack() }

            // The pager starts on page 0, so the user tab is styled as selected before any page
            // callback arrives.
            selectTab(tabUser)

            deselectTab(tabHashtag)

            // Index 0 is treated as the user page and index 1 as the hashtag page, matching the
            // callback below.
            tabUser.setOnClickListener {
                viewPager.setCurrentItem(0, true)
            }

            tabHashtag.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Any position other than 0 or 1 leaves the tab styling unchanged.
                    when (position) {
                        0 -> {
                            selectTab(tabUser)
                            deselectTab(tabHashtag)
                        }

                        1 -> {
                            deselectTab(tabUser)
                            selectTab(tabHashtag)
                        }
                    }
                }
            })

            // These zero counts stay visible until a Success state replaces them.
            tvUser.text = getString(R.string.following_user_count, 0)
            tvHashtag.text = getString(R.string.following_hashtag_count, 0)
        }
    }

    /**
     * The page fetch is issued from this base-class hook, so the counts load whenever
     * BindingFragment invokes it.
     */
    override fun applySystemBars() {
        viewModel.fetchPage()
    }

    /**
     * The padding is reapplied after the background is set, because assigning a background
     * drawable can replace the view's padding with the drawable's own. Only direct children are
     * tinted: ImageViews through setTintColor and TextViews through their text color. Other child
     * types and nested views keep their colors.
     */
    fun selectTab(layout: LinearLayout) {
        layout.background = ResourcesCompat.getDrawable(layout.resources, R.drawable.bg_following_tab_selected, null)
        layout.setPadding(
            AppUtils.dpToPixels(12), AppUtils.dpToPixels(8),
            AppUtils.dpToPixels(12), AppUtils.dpToPixels(8)
        )

        for (child in layout.children) {
            when (child) {
                is ImageView -> {
                    child.setTintColor(R.color.blue50)
                }

                is TextView -> {
                    child.setTextColor(ResourcesCompat.getColor(layout.resources, R.color.blue50, null))
                }
            }
        }
    }

    /**
     * Mirrors selectTab with the unselected background and gray10. It uses the same 12dp
     * horizontal and 8dp vertical padding, so switching tabs does not shift the layout.
     */
    fun deselectTab(layout: LinearLayout) {
        layout.background = ResourcesCompat.getDrawable(layout.resources, R.drawable.bg_following_tab_unselected, null)
        layout.setPadding(
            AppUtils.dpToPixels(12), AppUtils.dpToPixels(8),
            AppUtils.dpToPixels(12), AppUtils.dpToPixels(8)
        )

        for (child in layout.children) {
            when (child) {
                is ImageView -> {
                    child.setTintColor(R.color.gray10)
                }

                is TextView -> {
                    child.setTextColor(ResourcesCompat.getColor(layout.resources, R.color.gray10, null))
                }
            }
        }
    }

    companion object {}

    override fun isTrackable(): Boolean = false
}
