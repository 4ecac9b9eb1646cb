/*
 * Shows the blocked-user list screen. While the screen is started, it collects the view model's
 * state and one-off events. Successful lists go to the adapter, and both success and failure stop
 * the pull-to-refresh spinner. The fragment is the adapter's controller, so row taps navigate
 * using the user id and unblock buttons go to the view model. Pull-to-refresh calls
 * loadBlockingList(true), while the scroll listener calls it with false whenever the last row is
 * visible.
 */
package app.clicks

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import player.ui.BindingFragment
import app.blockeduser.BlockedUserItem
import app.blockeduser.BlockedUserListViewModel
import app.blockeduser.BlockedUsersState
import app.blockeduser.UiEvent
import databinding.FragmentBlockedUserListPageBinding
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.miin.R
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource

class BlockedUserListFragment : BindingFragment<FragmentBlockedUserListPageBinding>(FragmentBlockedUserListPageBinding::inflate), BlockedUserController {
    companion object

    /**
     * Public because LoadMoreScrollListener reaches the view model through this fragment to
     * request more pages.
     */
    val viewModel by viewModel<BlockedUserListViewModel>()
    /**
     * Lazy, so the adapter is built on first use with this fragment as its controller.
     */
    private val adapter by lazy { BlockedUserAdapter(this) }
    private val itemNavigator by inject<ItemNavigator>()
    private val loadingDialog by inject<ClipStarter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The None state leaves both the list and the spinner unchanged.
        collectLatestOnStarted(viewModel.exposedState) { state ->
            when (state) {
                is BlockedUsersState.Success -> {
                    adapter.submitList(state.list)
                    binding.swipeRefresh.isRefreshing = false
                }
                is BlockedUsersState.Failure -> {
                    binding.swipeRefresh.isRefreshing = false
                }
                is BlockedUsersState.None -> {}
            }
        }
        collectLatestOnStarted(viewModel.eventFlow) { event ->
            when (event) {
                is UiEvent.ErrorEvent -> showMessageResource(R.string.error_unknown)
                // Starts the injected ClipStarter and then finishes the host activity.
                UiEvent.GotoLoginEvent -> {
                    loadingDialog.start()
                    requireActivity().finish()
                }
                UiEvent.NetworkErrorEvent -> showMessageResource(R.string.error_no_network)
            }
        }
        binding.iconBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadBlockingList(true) }
        // The scroll listener is given this same manager and reads its last visible position to
        // decide when to page.
        val manager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.recyclerView.apply {
            layoutManager = manager
            adapter = this@BlockedUserListFragment.adapter
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            addOnScrollListener(LoadMoreScrollListener(manager, this@BlockedUserListFragment))
        }
        // Grow the toolbar by the status bar height
        val toolbar = binding.toolbar
        // The cast assumes the toolbar sits in a LinearLayout. For example, a 56 px toolbar with a
        // 24 px status bar becomes 80 px tall.
        val params = binding.toolbar.layoutParams as LinearLayout.LayoutParams
        val height = params.height
        params.height = getStatusBarHeight() + height
        toolbar.layoutParams = params
    }

    override fun showUnblockDialog(item: BlockedUserItem) {
        // Navigation receives the parent fragment manager, this fragment and the blocked user's
        // id.
        itemNavigator.moveTo(parentFragmentManager, this, item.userId)
    }

    override fun unblockUser(item: BlockedUserItem) {
        // The unblock request runs in the view model's scope
        viewModel.onUnblockButtonClicked(item)
    }

    /**
     * Colour resource applied to the status bar on this screen.
     */
    override fun statusBarColor(): Int = R.color.gray10
}
