/*
 * Hosts one home tab: the tab's content fragment is put into parentContainer through
 * childFragmentManager under a fixed tag, and pages opened from it are swapped in over that
 * fragment by the companion's show helpers. The tab comes from the arguments built by newInstance
 * and is read in onViewCreated. The public tab actions find the content fragment again by its tag
 * and call into it, so they do nothing when that tag is absent. Back presses go to a
 * BackPressCallback that is registered for each view, switched on and off with the hidden state,
 * and removed when the view is destroyed.
 */
package tw.welvivel.miin.home.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.chat.viewholder.ChatRoomFragment
import chatlist.ui.ChatListFragment
import app.ui.Controls
import tw.welvivel.miin.notification.databinding.FragmentNotificationBinding
import app.feed.FeedPageFragment
import app.qa.list.FeedbackFragment
import follower.list.ui.FollowerFragment
import app.hashtag.HashtagFragment
import app.model2.ExploreNext
import app.model2.FeedNext
import app.model2.FollowRelation.Following
import app.model2.FollowRelation.Reviewing
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.Page
import app.model2.SearchNext
import app.model2.UserNext
import app.navigation2.FollowListNavigator
import app.navigation2.HomeTab
import app.navigation2.HomeTab.PROFILE as Account
import app.navigation2.HomeTab.FEED as Feed
import app.navigation2.HomeTab.NOTIFICATION as Notification
import app.navigation2.HomeTab.SEARCH as Search
import notification.ui.NotificationFragment
import app.story4.UserProfileFragment
import search.ui.ExploreFragment
import app.story.StoryDetailFragment
import java.util.Objects
import tw.welvivel.miin.R
import app.ui.screen.UserPageFragment
import app.ui.util.getScreenSize
import app.ui.util.replaceFragment

/**
 * Hosts the content fragment of one home tab and the pages opened from it.
 */
class MainHomeFragment : Fragment() {

    /**
     * Lazy, so one callback instance outlives view recreations; onViewCreated registers it again
     * for each new view, and onDestroyView removes it.
     */
    val backPressDispatcher by lazy { BackPressCallback(this) }
    var listener: Controls? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host context does not implement Controls, because the as? cast yields null
        // instead of throwing ClassCastException.
        listener = context as? Controls
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_parent, container, false)
        Objects.requireNonNull(view, "rootView")
        // The cast throws ClassCastException if the layout's root view is not a FrameLayout.
        return view as FrameLayout
    }

    /**
     * Reads the tab stored under KEY_PAGE. With no argument, or a tab outside the four listed, no
     * child is added, but the back callback is still registered below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable(KEY_PAGE) as? HomeTab)?.let { homeTab ->
            val (contentFragment, fragmentTag) = when (homeTab) {
                // Each branch builds a new fragment even when the tag already exists; that
                // instance is used only by the add branch. For example, Notification maps to a
                // ChatListFragment under the tag "ChatListFragment".
                Feed -> FeedPageFragment() to "FeedFragment"
                Search -> ExploreFragment() to "SearchFragment"
                Account -> UserProfileFragment() to "ProfileFragment"
                Notification -> ChatListFragment() to "ChatListFragment"
                else -> null
            } ?: return@let

            childFragmentManager.beginTransaction().apply {
                // After the view is recreated, the child manager may already hold the tagged
                // fragment. It is shown and its siblings hidden instead of being added twice; when
                // a page opened over it holds the container (the tagged one only on the back
                // stack), that page stays as it was.
                if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                    add(R.id.parentContainer, contentFragment, fragmentTag)
                } else if (childFragmentManager.findFragmentByTag(fragmentTag)!!.isAdded) {
                    childFragmentManager.fragments.forEach { fragment ->
                        if (fragment.tag == fragmentTag) {
                            show(fragment)
                        } else {
                            hide(fragment)
                        }
                    }
                }

                // The commit is asynchronous. When the tagged fragment exists but is not added,
                // nothing was queued and the transaction is empty.
                commit()
            }
        }
        // The registration is bound to viewLifecycleOwner, so the dispatcher also drops it when
        // this view is destroyed; because the lazy instance outlives views, it has to be
        // registered again for each one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressDispatcher
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // remove() detaches the callback from every dispatcher it was added to, so a destroyed
        // view stops intercepting back presses.
        backPressDispatcher.remove()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // A hidden tab must not consume back presses meant for the visible tab. Showing this
        // fragment again also re-enables a callback that turned itself off when it forwarded a
        // press to the activity.
        backPressDispatcher.isEnabled = !hidden
        // super is not called here, and only the last fragment in the child list hears the change.
        childFragmentManager.fragments.lastOrNull()?.onHiddenChanged(hidden)
    }

    /**
     * Stops once the back stack is empty, or when nothing is left to pop. A page opened over the
     * tab replaces its fragment, so the fragment count does not tell whether pages are stacked.
     */
    fun clearBackStack() {
        while (childFragmentManager.backStackEntryCount > 0) {
            // Pops synchronously so the fragment count actually drops inside the loop
            if (!childFragmentManager.popBackStackImmediate()) {
                break
            }
        }
    }

    /**
     * Finds the tab's content fragment by its fixed tag and calls onRefresh2; a missing tag, or a
     * fragment of another type under it, makes this a no-op.
     */
    fun refreshPage(page: HomeTab) {
        when (page) {
            Feed -> (childFragmentManager.findFragmentByTag("FeedFragment") as? FeedPageFragment)?.apply {
                onRefresh2()
            }

            Search -> (childFragmentManager.findFragmentByTag("SearchFragment") as? ExploreFragment)?.apply {
                onRefresh2()
            }

            Account -> (childFragmentManager.findFragmentByTag("ProfileFragment") as? UserProfileFragment)?.apply {
                onRefresh2()
            }

            Notification -> (childFragmentManager.findFragmentByTag("NotificationFragment") as? NotificationFragment)?.apply {
                onRefresh2()
            }

            else -> null
        }
    }

    /**
     * Uses the same tag lookup as refreshPage, calling onRetry on the fragment it finds.
     */
    fun scrollPageToTop(page: HomeTab) {
        when (page) {
            Feed -> (childFragmentManager.findFragmentByTag("FeedFragment") as? FeedPageFragment)?.apply {
                onRetry()
            }

            Search -> (childFragmentManager.findFragmentByTag("SearchFragment") as? ExploreFragment)?.apply {
                onRetry()
            }

            Account -> (childFragmentManager.findFragmentByTag("ProfileFragment") as? UserProfileFragment)?.apply {
                onRetry()
            }

            Notification -> (childFragmentManager.findFragmentByTag("NotificationFragment") as? NotificationFragment)?.apply {
                onRetry()
            }

            else -> null
        }
    }

    /**
     * Uses the same tag lookup as refreshPage, calling onFirstLoad on the fragment it finds.
     */
    fun reloadPage(page: HomeTab) {
        when (page) {
            Feed -> (childFragmentManager.findFragmentByTag("FeedFragment") as? FeedPageFragment)?.apply {
                onFirstLoad()
            }

            Search -> (childFragmentManager.findFragmentByTag("SearchFragment") as? ExploreFragment)?.apply {
                onFirstLoad()
            }

            Account -> (childFragmentManager.findFragmentByTag("ProfileFragment") as? UserProfileFragment)?.apply {
                onFirstLoad()
            }

            Notification -> (childFragmentManager.findFragmentByTag("NotificationFragment") as? NotificationFragment)?.apply {
                onFirstLoad()
            }

            else -> null
        }
    }

    /**
     * Only Feed and Search react; the other tabs fall through to else and nothing happens.
     */
    fun updatePageState(page: HomeTab) {
        when (page) {
            Feed -> (childFragmentManager.findFragmentByTag("FeedFragment") as? FeedPageFragment)?.run {
                // Every fragment held by the feed adapter gets the current screen size through its
                // presenter, not only the one on screen.
                adapter.fragments.forEach { frag ->
                    frag.presenter.setScreenInfo(frag.getScreenSize(), false)
                }
            }

            // The second lookup runs whether or not onRetry ran, and a null searchViewModel skips
            // the reload.
            Search -> {
                (childFragmentManager.findFragmentByTag("SearchFragment") as? ExploreFragment)
                    ?.takeIf { it.view != null } // under a page it has no list to scroll; its data still reloads
                    ?.onRetry()
                (childFragmentManager.findFragmentByTag("SearchFragment") as? ExploreFragment)
                    ?.searchViewModel?.loadExplorePage()
            }

            else -> null
        }
    }

    fun navigateToPage(page: HomeTab) {
        // With pages stacked over the content, it pops them all, so the tab's own fragment shows.
        // Otherwise it runs the tab's own action on the fragment already shown.
        if (childFragmentManager.backStackEntryCount > 0) {
            while (childFragmentManager.backStackEntryCount > 0) {
                // Pops synchronously so the back stack count actually drops inside the loop
                childFragmentManager.popBackStackImmediate()
            }
        } else {
            when (page) {
                // Account calls scrollToTop on its fragment, while Feed and Search call onRetry.
                Feed -> (childFragmentManager.findFragmentByTag("FeedFragment") as? FeedPageFragment)?.onRetry()
                Search -> (childFragmentManager.findFragmentByTag("SearchFragment") as? ExploreFragment)?.onRetry()
                Account -> (childFragmentManager.findFragmentByTag("ProfileFragment") as? UserProfileFragment)?.scrollToTop()
                // binding!! throws NullPointerException when the fragment has no binding, and the
                // cast throws when the binding is another type; otherwise rvNotification scrolls
                // smoothly to position 0.
                Notification -> (childFragmentManager.findFragmentByTag("NotificationFragment") as? NotificationFragment)?.apply {
                    (binding!! as FragmentNotificationBinding).rvNotification.smoothScrollToPosition(0)
                }

                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Stores the tab under KEY_PAGE, which onViewCreated reads back with getSerializable.
         */
        fun newInstance(tab: HomeTab) = MainHomeFragment().apply {
            arguments = bundleOf(KEY_PAGE to tab)
        }

        /**
         * Like the other show helpers, this builds the page, puts its input in the arguments
         * bundle and passes it to replaceFragment with container as the fragment to replace. Each
         * helper uses its own tag, which differs from the tab content tags that the tab actions
         * look up.
         */
        fun showUserPage(fragmentManager: FragmentManager, container: Fragment, userId: Long) {
            val fragment = UserPageFragment()
            fragment.arguments = bundleOf("keyUserId" to userId)
            fragmentManager.replaceFragment(
                newFragment = fragment,
                oldFragment = container,
                newFragmentTag = "UserPageFragment"
            )
        }

        fun showHashtagSearch(
            fragmentManager: FragmentManager,
            currentFragment: Fragment,
            query: String
        ) {
            val fragment = HashtagFragment()
            fragment.arguments = bundleOf("keyQuery" to query)
            fragmentManager.replaceFragment(
                newFragment = fragment,
                oldFragment = currentFragment,
                newFragmentTag = "HashtagFragment"
            )
        }

        @JvmOverloads
        fun showStory(
            fragmentManager: FragmentManager,
            container: Fragment,
            eventId: Long,
            storyId: Long = -1,
            ids: List<Long>? = emptyList(),
            feedRequest: FeedNext? = null,
            userRequest: UserNext? = null,
            hashtagRequest: HashtagNext? = null,
            exploreRequest: ExploreNext? = null,
            searchRequest: SearchNext? = null,
            nerRequest: NerNext? = null,
            placeFilter: Page? = null,
            isProductFilter: Boolean = false
        ) {
            // ids becomes a LongArray: the default empty list gives an empty array, while an
            // explicit null passes null. storyId defaults to -1, and each request or filter
            // defaults to null.
            fragmentManager.replaceFragment(
                newFragment = StoryDetailFragment.newInstance(
                    eventId,
                    storyId,
                    ids?.toLongArray(),
                    feedRequest,
                    userRequest,
                    hashtagRequest,
                    exploreRequest,
                    searchRequest,
                    nerRequest,
                    placeFilter,
                    isProductFilter
                ),
                oldFragment = container,
                newFragmentTag = "StoryFragment"
            )
        }

        fun showFollowerList(
            fragmentManager: FragmentManager,
            container: Fragment,
            followType: FollowListNavigator.FollowType
        ) {
            // This when is an expression with no else, so the compiler requires it to cover every
            // FollowType, and a new type will not compile until it gets a mapping. For example,
            // FollowType.Reviewing becomes FollowRelation.Reviewing.
            val relationType = when (followType) {
                FollowListNavigator.FollowType.Following -> Following
                FollowListNavigator.FollowType.Reviewing -> Reviewing
            }
            val fragment = FollowerFragment()
            val bundle = Bundle()
            bundle.putSerializable("relation_type", relationType)
            fragment.arguments = bundle
            fragmentManager.replaceFragment(
                newFragment = fragment,
                oldFragment = container,
                newFragmentTag = "FollowerListFragment"
            )
        }

        /**
         * The tag is the class name rather than "ProfileFragment", so tag lookups for the tab's
         * own profile fragment never reach a profile pushed here.
         */
        fun showProfile(fragmentManager: FragmentManager, container: Fragment) {
            fragmentManager.replaceFragment(
                newFragment = UserProfileFragment(),
                oldFragment = container,
                newFragmentTag = UserProfileFragment::class.java.name
            )
        }

        fun showChatRoom(fragmentManager: FragmentManager, container: Fragment, roomId: String) {
            val bundle = Bundle()
            bundle.putString("key_room_id", roomId)
            val fragment = ChatRoomFragment()
            fragment.arguments = bundle
            fragmentManager.replaceFragment(
                newFragment = fragment,
                oldFragment = container,
                newFragmentTag = ChatRoomFragment::class.java.name
            )
        }

        fun showFeedback(fragmentManager: FragmentManager, container: Fragment) {
            fragmentManager.replaceFragment(
                newFragment = FeedbackFragment(),
                oldFragment = container,
                newFragmentTag = "FeedbackFragment"
            )
        }

        /**
         * The argument key that newInstance writes and onViewCreated reads.
         */
        private const val KEY_PAGE = "KEY_PAGE"
    }
}
