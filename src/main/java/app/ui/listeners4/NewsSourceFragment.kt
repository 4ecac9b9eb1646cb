/*
 * Shows one story's sources in a two-tab pager that opens on a requested tab. onViewCreated reads
 * the story id and start position from the arguments, builds the pager adapter, and links tabs to
 * pages through TabLayoutMediator with a SourceTabStyler. Without a usable id, the adapter stays
 * unset and only the back icon works.
 */
package app.ui.listeners4

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.callbacks.SourceTabStyler
import com.google.android.material.tabs.TabLayoutMediator
import delegates.ArgumentDelegate
import app.ui.util.getStatusBarHeight
import player.ui.BindingFragment
import app.model2.StoryId
import tw.welvivel.miin.R
import tw.welvivel.miin.news_source.databinding.FragmentNewsSourceMainBinding

class NewsSourceFragment : BindingFragment<FragmentNewsSourceMainBinding>(
    FragmentNewsSourceMainBinding::inflate
) {
    companion object {}

    private val storyIdDelegate = ArgumentDelegate<StoryId>()
    private val positionDelegate = ArgumentDelegate<Int>()
    private var storyId: StoryId by storyIdDelegate
    private var position: Int by positionDelegate
    private lateinit var adapter: NewsSourcePagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().apply {
            // A stored id of 0 counts as absent, as does a missing key, since getLong then returns
            // 0. In that case adapter stays unset and the early return below is taken.
            getLong("KeyStoryId").takeIf { it != 0L }?.let {
                storyId = StoryId(it)
                position = getInt("KeyPosition")
                adapter = NewsSourcePagerAdapter(this@NewsSourceFragment, storyId.value)
            }
        }

        // Make room for the status bar above the toolbar
        binding.toolbar.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = layoutParams.height + getStatusBarHeight()
            setLayoutParams(layoutParams)
        }

        // Reading adapter before it is assigned would throw, so this check guards every use of it
        // below; without a story the screen only offers going back.
        if (!::adapter.isInitialized) {
            binding.iconBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            return
        }

        binding.apply {
            viewPager.adapter = adapter
            tabLayout.tabRippleColor = null
            // ColorStateList uses the first state set that matches, so selected tabs get blue50
            // and all others gray30; states and colors pair by index.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            )
            val colors = intArrayOf(
                ResourcesCompat.getColor(requireContext().resources, R.color.blue50, null),
                ResourcesCompat.getColor(requireContext().resources, R.color.gray30, null)
            )
            TabLayoutMediator(
                tabLayout,
                viewPager,
                SourceTabStyler(this@NewsSourceFragment, ColorStateList(states, colors))
            ).attach()
            // Posted so the selection runs after the mediator has filled the tabs; an out-of-range
            // position such as 5 gets null and selects nothing.
            tabLayout.post { tabLayout.getTabAt(position)?.select() }
            iconBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
