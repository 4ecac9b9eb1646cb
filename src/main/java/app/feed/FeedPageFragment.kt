/*
 * Hosts a feed pager whose three tabs, toolbar, backdrop and system style follow the presenter's
 * category state. The presenter is built in onAttach and linked to this fragment in onViewCreated.
 * onDestroyView unhooks it from the view, and onDetach removes it from the static listener list.
 * The selected tab is saved in PreferenceStore under feed_category by updateTabColors and read
 * back when the view is built and when the state changes. Presenter events and activity touches
 * are relayed to every page the adapter holds; in TomBear state, vertical drags also show or hide
 * the toolbar and bottom navigation.
 */
package app.feed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.feed.FragmentFeedPageBinding
import app.model2.CategoryType as FeedType
import app.feed2.CategoryType
import app.feed2.FeedPresenter
import app.feed2.NotificationBellCollector
import app.feed2.NotificationListener
import app.listeners.RoutingClickListener
import app.navigation2.FragmentSwitcher
import app.navigation2.PlayerNavigator
import app.ui.Controls
import host.SystemUiStyle as Theme
import app.ui.TouchListener
import app.ui.TouchListenerSource
import app.ui.util.getScreenSize
import app.ui.util.setTintColor
import app.ui.util.getStatusBarHeight
import app.utils.PreferenceStore
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import player.ui.BindingFragment
import tw.welvivel.miin.R
import util.dpToPixels

class FeedPageFragment : BindingFragment<FragmentFeedPageBinding>(
    FragmentFeedPageBinding::inflate
), UserInputListener, TouchListener, NotificationListener {


    override fun hasBottomNavigation() = true
    @JvmField val service: Lazy<FragmentSwitcher> = inject()
    private var scrollCallbacks: PlayerNavigator? = null
    override fun statusBarColor() = R.color.white00
    /**
     * Built on first read and cached in pagerAdapter; onDestroyView stores a fresh adapter there,
     * so the next read returns that one instead of building another.
     */
    val adapter: FeedPagerAdapter get() = pagerAdapter ?: FeedPagerAdapter(this).also { pagerAdapter = it }
    private var pagerAdapter: FeedPagerAdapter? = null
    /**
     * Y of the previous touch event, kept so each move can measure its drag distance.
     */
    private var lastTouchY = 0F


    override fun setPagingEnabled(enable: Boolean) {
        binding.viewPager.isUserInputEnabled = !enable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the presenter, which onAttach has already created by this point.
        presenter.contentSource = this

        // Adds the status bar height so the toolbar's content sits below the status bar; the state
        // handler later sets this height absolutely.
        binding.toolbar.layoutParams = (binding.toolbar.layoutParams as LinearLayout.LayoutParams).apply {
            height += getStatusBarHeight()
        }

        binding.viewPager.layoutParams = (binding.viewPager.layoutParams as LinearLayout.LayoutParams).apply {
            // The pager spans the screen plus the status bar, e.g. a 2000 px screen with a 60 px
            // bar gives 2060 px.
            height = getStatusBarHeight() + getScreenSize().height
        }
        binding.viewPager.adapter = adapter

        binding.ivNotification.setOnClickListener(RoutingClickListener(this, 1))
        // Keeps up to two pages on each side of the current one created, so neighbouring pages
        // keep their views.
        binding.viewPager.offscreenPageLimit = 2
        // Matches the state handler below, which also hides this view only in TomBear.
        binding.view3.visibility = if (presenter.getState() == CategoryType.TomBear) View.GONE else View.VISIBLE

        // Runs on each state change; it returns early without a context, because the resources
        // calls below need an attached fragment.
        presenter.setOnStateChanged { state ->
            context ?: return@setOnStateChanged

            adapter.fragments.forEach { fragment ->
                if (fragment.view == null) return@forEach // a page its new pager has not shown yet
                fragment.binding.rvCategory.visibility =
                    if (fragment.category == FeedType.News) View.VISIBLE else View.GONE
            }

            binding.toolbar.visibility = View.VISIBLE
            // Recolors the tabs for the stored selection, so the highlight switches between blue
            // and white with the new state.
            updateTabColors(PreferenceStore.getInt(null, "feed_category", ZERO))

            // Sets rather than adds the height, so repeated state changes keep it at status bar
            // plus 50 dp instead of growing.
            binding.toolbar.layoutParams = (binding.toolbar.layoutParams as LinearLayout.LayoutParams).apply {
                height = getStatusBarHeight() + 50.dpToPixels
            }

            // Every listed category gets the light look; only TomBear gets the black backdrop,
            // white icons and dark system style.
            when (state) {
                CategoryType.Normal, CategoryType.Small, CategoryType.Espresso, CategoryType.News -> {
                    binding.root.setBackgroundColor(resources.getColor(R.color.white00, null))
                    binding.miinLogo.setTintColor(R.color.blue90)
                    binding.ivNotification.setTintColor(R.color.blue90)
                    node?.setListener(Theme.Light)
                    binding.view3.visibility = View.VISIBLE
                }
                CategoryType.TomBear -> {
                    binding.root.setBackgroundColor(resources.getColor(R.color.pureBlack, null))
                    binding.miinLogo.setTintColor(R.color.pureWhite)
                    binding.ivNotification.setTintColor(R.color.pureWhite)
                    node?.setListener(Theme.Dark)
                    binding.view3.visibility = View.GONE
                }
            }
        }

        // Each page switch recolors the tabs and, through updateTabColors, saves the new position.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabColors(position)
            }
        })

        binding.tabHot.setOnClickListener(ActionClickListener2(this, 0))
        binding.tabFollow.setOnClickListener(FragmentClickListener(this, 0))
        binding.tabNews.setOnClickListener(SelectAllClickListener(this, 0))
        // Opens the pager on the tab that updateTabColors saved last.
        binding.viewPager.setCurrentItem(PreferenceStore.getInt(null, "feed_category", ZERO))
    }

    /**
     * Greys all three tabs, then highlights the selected one in the state's color; a position
     * outside 0..2 leaves all of them grey. The position is saved either way, e.g. 2 colors
     * tabNews and stores 2 under feed_category.
     */
    private fun updateTabColors(selectedPosition: Int) {
        val colorNormal = resources.getColor(R.color.gray30, null)

        binding.tabHot.setTextColor(colorNormal)
        binding.tabFollow.setTextColor(colorNormal)
        binding.tabNews.setTextColor(colorNormal)

        when (selectedPosition) {
            0 -> binding.tabHot.setTextColor(getCategoryTextColor())
            1 -> binding.tabFollow.setTextColor(getCategoryTextColor())
            2 -> binding.tabNews.setTextColor(getCategoryTextColor())
        }

        PreferenceStore.putInt(null, "feed_category", selectedPosition)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built before any view exists, so onViewCreated and the relays below can use it.
        presenter = FeedComponent(context).createPresenter() as FeedPresenter
        // Null when the host is not a PlayerNavigator; drags then toggle only the toolbar.
        scrollCallbacks = context as? PlayerNavigator
    }

    override fun onDetach() {
        // The presenter made in onAttach leaves the static listener list with this fragment.
        PreferenceStore.listeners["feed_display_type"]?.remove(presenter)
        super.onDetach()
    }

    /**
     * As a lateinit property, it throws if read before onAttach sets it; only this class can
     * reassign it.
     */
    lateinit var presenter: FeedPresenter
        private set

    override fun onBellDisabled() {
        binding.ivNotificationBell.visibility = View.GONE
    }

    /**
     * Pushes each page's current screen size to that page's presenter, with the same false flag
     * that onScreenChanged passes.
     */
    override fun onFirstLoad() {
        adapter.fragments.forEach {
            it.presenter.setScreenInfo(it.getScreenSize(), false)
        }
    }

    /**
     * Like the other relays below, passes the event on to every page the adapter holds.
     */
    override fun onItemChanged(hash: Long, enable: Boolean) {
        adapter.fragments.forEach {
            it.onItemChanged(hash, enable)
        }
    }

    override fun onItemMoved(hash: Long, from: Int, to: Int) {
        adapter.fragments.forEach {
            it.onItemMoved(hash, from, to)
        }
    }

    override fun onBellEnabled() {
        binding.ivNotificationBell.visibility = View.VISIBLE
    }

    /**
     * Registers this fragment for activity touches, which onHidden undoes, and starts collecting
     * the bell state on the presenter's main dispatcher.
     */
    override fun applySystemBars() {
        super.applySystemBars()
        (context as? Controls)?.setListener(Theme.Dark)
        (requireActivity() as? TouchListenerSource)?.addTouchListener(this)

        presenter.launch(presenter.dispatchers.mainDispatcher) {
            NotificationBellCollector(presenter).getNotificationBell()
        }
    }

    fun onScreenChanged() {
        adapter.fragments.forEach {
            it.presenter.setScreenInfo(it.getScreenSize(), false)
        }
    }

    fun resetPage() {
        // Smooth-scrolls to position 1, which updateTabColors maps to tabFollow.
        binding.viewPager.setCurrentItem(1, true)
    }

    override fun onProgress(hash: Long, progress: Long) {
        adapter.fragments.forEach {
            it.onProgress(hash, progress)
        }
    }

    override fun onDelete(hash: Long) {
        adapter.fragments.forEach {
            it.onDelete(hash)
        }
    }

    override fun onRefresh2() {
        adapter.fragments.forEach {
            it.onRefresh2()
        }
    }

    override fun onLike(hash: Long) {
        adapter.fragments.forEach {
            it.onLike(hash)
        }
    }

    override fun onDestroyView() {
        // Drops the presenter's references to this view and cancels paging before the binding is
        // released. Only its launches: the presenter, made once in onAttach, serves the next view.
        presenter.apply {
            view = null
            displayTypeListener = null
            pagingJob.cancelChildren()
        }
        // An adapter serves one pager: the next view's pager gets a new one, which takes these pages back from its saved state.
        pagerAdapter = FeedPagerAdapter(this)
        super.onDestroyView()
    }

    override fun onRetry() {
        adapter.fragments.forEach {
            it.onRetry()
        }
    }

    /**
     * White against the black TomBear backdrop, blue90 against the light one.
     */
    private fun getCategoryTextColor(): Int {
        return if (presenter.getState() == CategoryType.TomBear) {
            resources.getColor(R.color.pureWhite, null)
        } else {
            resources.getColor(R.color.blue90, null)
        }
    }

    override fun onHidden() {
        (requireActivity() as? TouchListenerSource)?.removeTouchListener(this)
    }

    override fun onTouch(event: MotionEvent?): Boolean {
        // Handles touches only while this fragment is the last entry in its parent manager's
        // fragment list.
        val fragmentStack = parentFragmentManager.fragments
        if (fragmentStack.last() != this) return false

        if (event == null) return false
        // Both the drag handling and the forwarding to pages happen only in TomBear state.
        if (presenter.getState() != CategoryType.TomBear) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured against the previous event: y 300 then 315 gives 15, which is past 10,
                // so the toolbar and bottom navigation show. Moves within ±10 change nothing.
                val deltaY = event.y - lastTouchY
                lastTouchY = event.y

                // Show the toolbar when dragging down, hide it when dragging up
                if (deltaY > 10) {
                    binding.toolbar.visibility = View.VISIBLE
                    scrollCallbacks?.setBottomNavigationVisible(visible = true, animate = true)
                } else if (deltaY < -10) {
                    binding.toolbar.visibility = View.GONE
                    scrollCallbacks?.setBottomNavigationVisible(visible = false, animate = true)
                }
            }
        }
        adapter.fragments.forEach {
            it.onTouch(event)
        }
        // Every path through this method returns false.
        return false
    }

    companion object {
        /**
         * Passed at each read of feed_category.
         */
        const val ZERO = 0
    }
}
