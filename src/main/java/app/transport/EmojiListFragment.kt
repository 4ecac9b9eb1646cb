/*
 * Shows one story's reacting users in a pager, one page per emoji type, with a matching row of
 * tabs. The story ID and per-type counts come from the fragment arguments. onViewCreated always
 * adds an "All" tab carrying the sum, then one tab for each type whose count is positive,
 * appending the same types to tabTypes. The adapter uses tabTypes as the page order, so a page
 * position maps to a type through that list. Page swipes call selectTab, which restyles the tabs
 * and moves the pager to that type's index.
 */
package app.transport

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import app.binding2.InfoRowBinding
import app.binding2.PagerLayoutBinding
import util.dpToPixels
import app.ui.listeners.TabClickListener
import app.ui.util.getStatusBarHeight
import player.ui.BindingFragment
import tw.welvivel.miin.R

class EmojiListFragment : BindingFragment<PagerLayoutBinding>(EmojiListBindingInflater::inflate) {

    /**
     * Each value is read from the arguments once, on first access; with no arguments the elvis
     * gives 0, and a missing key also yields 0 from the Bundle getter.
     */
    private val storyId: Long by lazy { arguments?.getLong(KEY_STORY_ID) ?: 0 }

    /**
     * Example: nice=3, cry=0, haha=2, others 0 gives the tabs All(5), Nice(3), Haha(2), and pages
     * in that same order.
     */
    private val niceCount: Int by lazy { arguments?.getInt(KEY_NICE_COUNT) ?: 0 }
    private val cryCount: Int by lazy { arguments?.getInt(KEY_CRY_COUNT) ?: 0 }
    private val hahaCount: Int by lazy { arguments?.getInt(KEY_HAHA_COUNT) ?: 0 }
    private val whatCount: Int by lazy { arguments?.getInt(KEY_WHAT_COUNT) ?: 0 }
    private val wtfCount: Int by lazy { arguments?.getInt(KEY_WTF_COUNT) ?: 0 }

    /**
     * tabHolders keeps the tab views in tab-bar order; tabTypes holds the EmojiType shown by each
     * pager page, index for index.
     */
    private val tabHolders = mutableListOf<InfoRowBinding>()
    private val tabTypes = mutableListOf<EmojiType>()

    companion object {
        private const val KEY_STORY_ID = "key_story_id"
        private const val KEY_NICE_COUNT = "key_nice_count"
        private const val KEY_CRY_COUNT = "key_cry_count"
        private const val KEY_HAHA_COUNT = "key_haha_count"
        private const val KEY_WHAT_COUNT = "key_what_count"
        private const val KEY_WTF_COUNT = "key_wtf_count"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        //沉浸式效果
        val params = binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = this.getStatusBarHeight()
        // Grows the container's current layout height by the status bar height, e.g. 56px plus a
        // 24px status bar gives 80px.
        params.height += statusBarHeight
        binding.contentContainer.layoutParams = params

        // A fragment instance can outlive its view, so onViewCreated may run again; clearing here
        // keeps the tabs and pages from being duplicated.
        tabHolders.clear()
        tabTypes.clear()
        // The All tab is added even when every count is 0, so the pager always has at least one
        // page.
        addTab(EmojiType.All, niceCount + cryCount + hahaCount + whatCount + wtfCount)
        tabTypes.add(EmojiType.All)

        if (niceCount > 0) {
            addTab(EmojiType.Nice, niceCount)
            tabTypes.add(EmojiType.Nice)
        }
        if (cryCount > 0) {
            addTab(EmojiType.Cry, cryCount)
            tabTypes.add(EmojiType.Cry)
        }
        if (hahaCount > 0) {
            addTab(EmojiType.Haha, hahaCount)
            tabTypes.add(EmojiType.Haha)
        }
        if (whatCount > 0) {
            addTab(EmojiType.What, whatCount)
            tabTypes.add(EmojiType.What)
        }
        if (wtfCount > 0) {
            addTab(EmojiType.Wtf, wtfCount)
            tabTypes.add(EmojiType.Wtf)
        }

        // The adapter gets the tabTypes list itself, so page i shows the users for tabTypes[i].
        binding.viewPager.adapter = EmojiPagerAdapter(
            this,
            storyId,
            tabTypes,
        )
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Maps the page back to its type. selectTab then calls setCurrentItem with this
                // same index, so tab taps and swipes end in one styling path.
                override fun onPageSelected(position: Int) {
                    selectTab(tabTypes[position])
                }
            },
        )
        // Keeps up to three pages on each side of the current one alive; with at most six tabs,
        // most switches reuse an existing page.
        binding.viewPager.offscreenPageLimit = 3
    }

    /**
     * Inflates one tab into the tab bar. Label and icon are each optional, and the icon branch
     * runs last, so any type with an icon gets 6dp side padding. 12dp applies only to a label
     * without an icon.
     */
    fun addTab(
        type: EmojiType,
        count: Int,
    ) {
        val inflater = binding.tabBar
        val item = layoutInflater.inflate(R.layout.item_tab, inflater, false)
        val icon: ImageView = item.findRequiredView(R.id.ivType)
        val countTab: TextView = item.findRequiredView(R.id.tvCount)
        val titleTab: TextView = item.findRequiredView(R.id.tvType)
        val root = item as LinearLayoutCompat
        val holder = InfoRowBinding(root, icon, countTab, titleTab)
        type.labelRes?.let {
            titleTab.text = getString(it)
            root.setPadding(12.dpToPixels, 4.dpToPixels, 12.dpToPixels, 4.dpToPixels)
        } ?: run {
            titleTab.isGone = true
        }
        type.iconRes?.let {
            icon.setImageResource(it)
            root.setPadding(6.dpToPixels, 4.dpToPixels, 6.dpToPixels, 4.dpToPixels)
        } ?: run {
            icon.isGone = true
        }
        countTab.text = count.toString()
        root.setOnClickListener(TabClickListener(this, type, 2))
        // The tag is what selectTab compares against to decide which tab to highlight.
        root.tag = type
        tabHolders.add(holder)
        inflater.addView(root)
    }

    /**
     * Highlights the tab whose tag equals type with the blue stroke and text colors and sets every
     * other tab to gray. It then scrolls the pager to the page at that type's index in tabTypes.
     */
    fun selectTab(type: EmojiType) {
        tabHolders.forEach {
            if (it.root.tag == type) {
                it.root.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_stroke_blue_round_12, null)
                it.valueText.setTextColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
                it.titleText.setTextColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
            } else {
                it.root.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_stroke_gray_round_12, null)
                it.valueText.setTextColor(ResourcesCompat.getColor(resources, R.color.gray30, null))
                it.titleText.setTextColor(ResourcesCompat.getColor(resources, R.color.gray30, null))
            }
        }
        binding.viewPager.setCurrentItem(tabTypes.indexOf(type), true)
    }
}
