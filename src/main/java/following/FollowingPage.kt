/*
 * Shows one paged list of followed users or hashtags, with pull-to-refresh and loading more on
 * scroll. The list kind is stored in the fragment arguments by create2 and handed to the
 * Koin-built FollowingListViewModel. onViewCreated feeds list states into the adapter and turns
 * one-off effects into messages or an activity exit, then asks for the first page. Row taps come
 * back through FollowingActions: they navigate through the parent fragment, or confirm removal in
 * an alert before running UnfollowCoroutine.
 */
package following

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.following.list.FollowingListViewModel
import app.following.list.FollowingType
import app.following.list.ListEffect
import app.following.list.ListState
import app.following.list.UnfollowCoroutine
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import app.navigation2.TaggedNavigator
import app.ui.Alert
import app.ui.AlertButton
import app.ui.util.collectLatestOnStarted
import app.ui.util.showMessageResource
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.following_list.databinding.PageFollowingBinding

class FollowingPage : BindingFragment<PageFollowingBinding>(PageFollowingBinding::inflate),
    FollowingActions {
    companion object {
        private const val KEY_FOLLOWING_TYPE = "key_following_type"

        /**
         * The type goes into the arguments Bundle rather than a field, so the framework restores
         * it when it recreates the fragment.
         */
        fun create2(
            followingType: FollowingType
        ): FollowingPage {
            return FollowingPage().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(KEY_FOLLOWING_TYPE, followingType)
                    }
            }
        }
    }

    /**
     * Missing arguments, or a value that is not a FollowingType, fall back to User.
     */
    private val followingType: FollowingType by lazy {
        (arguments?.getSerializable(KEY_FOLLOWING_TYPE) as? FollowingType)
            ?: FollowingType.User
    }


    /**
     * The view model is built with followingType as its parameter, so this must not run before the
     * arguments are set.
     */
    private val viewModel: FollowingListViewModel by viewModel {
        parametersOf(followingType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Success states reach the adapter; any other state leaves both the list and the
        // refresh indicator unchanged.
        collectLatestOnStarted(viewModel.listStateView) { state ->
            if (state is ListState.Success) {
                val (items) = state
                // A Success state or an error effect clears the pull-to-refresh indicator.
                binding.refreshLayout.isRefreshing = false

                adapter.submitList(items)
            }
        }

        collectLatestOnStarted(viewModel.channelView) { listEffect ->
            when (listEffect) {
                // The loading dialog is started before the host activity is finished.
                ListEffect.GotoLogin -> {
                    loadingDialog.start()
                    requireActivity().finish()

                }

                ListEffect.NetworkError -> {
                    binding.refreshLayout.isRefreshing = false
                    showMessageResource(R.string.error_no_network)
                }
                ListEffect.UnknownError -> {
                    binding.refreshLayout.isRefreshing = false
                    showMessageResource(R.string.error_unknown)
                }
            }
        }

        binding.apply {
            // true is passed for the first load and for pull-to-refresh, and false when scrolling
            // nears the end.
            viewModel.loadPaging(true)
            refreshLayout.setOnRefreshListener { viewModel.loadPaging(true) }

            rvFollower.adapter = adapter
            val manager = LinearLayoutManager(requireContext())
            rvFollower.layoutManager = manager
            rvFollower.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lastVisiblePosition = manager.findLastVisibleItemPosition()
                    // With 100 items the threshold is 75, so loading more starts once the last
                    // visible index is 76 or above; with fewer than 25 items the threshold is
                    // negative, so any scroll asks for more.
                    val gotoLoadMoreThreshold = adapter.itemCount - 25
                    if (lastVisiblePosition > gotoLoadMoreThreshold) viewModel.loadPaging(false)
                }
            })
        }
    }

    /**
     * Created lazily on first use in onViewCreated, with this page receiving the row callbacks.
     */
    private val adapter by lazy {
        FollowingAdapter(this)
    }

    private val loadingDialog: ClipStarter by inject()
    private val goToFollowingUserUseCase: ItemNavigator by inject()
    private val goToFollowingHashtagUseCase: TaggedNavigator by inject()

    override fun onHashtagClick(hashtag: String) {
        // requireParentFragment throws if this page is not nested in a parent fragment, and
        // navigation goes through that parent's manager.
        goToFollowingHashtagUseCase.attachTag(requireParentFragment().parentFragmentManager, requireParentFragment(), hashtag)
    }

    override fun onUserClick(userId: Long) {

        goToFollowingUserUseCase.moveTo(requireParentFragment().parentFragmentManager, requireParentFragment(), userId)

    }

    override fun onRemoveFollowerClick(userId: Long) {
        // No alert is shown while monitor is null.
        monitor?.showAlert(Alert(
            title = getString(R.string.follower_list_remove_follower_alert_title),
            message = getString(R.string.follower_list_remove_follower_alert),
            rightButton = AlertButton(
                getString(R.string.details)
            ) { dialogInterface ->
                viewModel.viewModelScope.launch { UnfollowCoroutine(viewModel, userId).run() }
                // The unfollow runs in the view model's scope, so it keeps going after this dialog
                // is dismissed.
                dialogInterface.dismiss()
            },
            leftButton = AlertButton(getString(R.string.cancel)) { dialogInterface ->
                dialogInterface.dismiss()
            }
        ))
    }

    // not need tracing
    override fun isTrackable() = false
}
