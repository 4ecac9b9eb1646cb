/*
 * Shows followers, or pending follow requests when the relation argument is Reviewing, in a
 * pull-to-refresh list. The view model is created with that relation and drives the screen through
 * two flows. Loaded states replace the adapter's list and stop the spinner. Events report errors,
 * leave for login, or publish a fragment result. Row buttons arrive through the FollowerActions
 * callbacks, which launch approve or reject work in the view model's scope, confirm before
 * removing, or navigate to the user. Reaching the bottom of the list asks the view model for
 * another page.
 */
package follower.list.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import player.ui.BindingFragment
import androidx.viewbinding.ViewBindings as ViewBinder
import databinding.FragmentFollowerBinding
import app.ui.Alert
import app.ui.AlertButton
import app.followerlist.FollowerEvent
import app.followerlist.FollowerListState
import app.followerlist.ApproveFollowerCoroutine
import app.followerlist.FollowerListViewModel
import app.followerlist.rejectFollowerContinuation
import app.followerlist.FollowerModel
import kotlinx.coroutines.launch
import app.model2.FollowRelation
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tw.welvivel.miin.R
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource

internal class FollowerFragment : BindingFragment<FragmentFollowerBinding>(FollowerBindingInflater), FollowerActions {
    /**
     * Typed Any? because the fallback branch yields the result of popBackStack rather than a
     * relation. The first read, made by the view model factory, triggers that pop when the
     * argument is missing or of another type.
     */
    private val relationType: Any? by lazy {
        arguments
            ?.get(FOLLOWER_RELATION)
            ?.let { it as? FollowRelation }
            ?: run {
                parentFragmentManager.popBackStack()
            }
    }
    /**
     * Whatever relationType resolved to becomes the view model's construction parameter, so it is
     * read no later than the view model's first use.
     */
    private val viewModel: FollowerListViewModel by viewModel {
        parametersOf(relationType)
    }

    private val syncScheduler: ClipStarter by inject()

    private val itemNavigator: ItemNavigator by inject()

    /**
     * Lazy, so the fragment hands itself over as controller only when the list is first set up.
     */
    private val adapter by lazy {
        FollowerAdapter(
            controller = this,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // collectLatestOnStarted ties collection to the started lifecycle. States other than
        // Loaded leave the list untouched.
        collectLatestOnStarted(viewModel.publicState) { state ->
            when (state) {
                is FollowerListState.Loaded -> showFollower(state.followers)
                else -> Unit
            }
        }
        collectLatestOnStarted(viewModel.eventFlow) { actions ->
            when (actions) {
                // Starts the injected ClipStarter, then finishes the host activity, so this whole
                // screen goes away.
                FollowerEvent.GotoLogin -> {
                    syncScheduler.start()
                    requireActivity().finish()
                }

                // Error events stop the spinner themselves because no Loaded state will arrive to
                // clear it.
                FollowerEvent.NetworkError -> {
                    binding.refreshLayout.isRefreshing = false
                    showMessageResource(R.string.error_no_network)
                }

                FollowerEvent.UnknownError -> {
                    binding.refreshLayout.isRefreshing = false
                    showMessageResource(R.string.error_unknown)
                }

                // Sends an empty bundle under FollowerFragmentResult on the activity's fragment
                // manager, so listeners registered there learn that the list changed.
                FollowerEvent.Refresh -> requireActivity().supportFragmentManager.setFragmentResult(FollowerFragmentResult, bundleOf())

                else -> Unit
            }
        }
        binding.toolbar.apply {
            // Adds the status bar height to the toolbar's layout height; for example, 56 plus 24
            // gives 80 pixels. The cast requires the toolbar's parent to use LinearLayout params.
            // Each onViewCreated gets a freshly inflated view, so the height is not added twice.
            val param = (layoutParams as LinearLayout.LayoutParams)
            param.height = param.height + getStatusBarHeight()
            layoutParams = param
        }
        binding.refreshLayout.setOnRefreshListener {
            // true marks a pull-to-refresh. The spinner is cleared in showFollower, when a Loaded
            // state arrives, or by an error event.
            viewModel.getFollowerPaging(true)
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.apply {
            rvFollower.adapter = adapter
            rvFollower.layoutManager = layoutManager
            // The listener keeps a reference to the fragment so it can reach the view model when
            // the bottom is reached.
            rvFollower.addOnScrollListener(
                LoadMoreScrollListener(
                    layoutManager,
                    this@FollowerFragment,
                ),
            )
            iconBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // The title uses the same Reviewing test as the rows, so a missing relation falls into
            // the follower-list title.
            tvTitle.text =
                if (relationType == FollowRelation.Reviewing) {
                    getString(R.string.me_setting_follow_request)
                } else {
                    getString(R.string.me_setting_follower_list)
                }
        }
    }

    private fun showFollower(list: List<FollowerModel>) {
        // Called for every Loaded state. submitList diffs against the current list on a background
        // thread before applying the changes.
        binding.refreshLayout.isRefreshing = false
        adapter.submitList(list)
    }

    override fun isTrackable(): Boolean = false

    override fun onRetry() {
        // Only scrolls back to the first row; it requests no new data.
        binding.rvFollower.smoothScrollToPosition(0)
    }

    override fun onRemove(userId: Long) {
        // Removal asks for confirmation first, and with a null monitor no alert appears and
        // nothing is removed. Confirming launches the same rejectFollowerContinuation call that
        // onReject uses, then dismisses the dialog at once without waiting for the call to finish.
        monitor?.showAlert(
            Alert(
                title = getString(R.string.follower_list_remove_follower_alert_title),
                message = getString(R.string.follower_list_remove_follower_alert),
                rightButton = AlertButton(
                    text = getString(R.string.confirm),
                    action = {
                        viewModel.viewModelScope.launch {
                            viewModel.rejectFollowerContinuation(userId)
                        }
                        it.dismiss()
                    },
                ),
                leftButton = AlertButton(
                    getString(R.string.cancel),
                    action = DismissDialogClick,
                ),
            ),
        )
    }

    /**
     * Shared cancel action that only dismisses the dialog.
     */
    private object DismissDialogClick : (DialogInterface) -> Unit {
        override fun invoke(p1: DialogInterface) {
            p1.dismiss()
        }
    }

    override fun onItemClick(userId: Long) {
        // Hands over the parent's fragment manager and this fragment along with the id, so the
        // navigator decides how the user screen is shown.
        itemNavigator.moveTo(parentFragmentManager, this, userId)
    }

    override fun onApprove(userId: Long) {
        // Launched in viewModelScope, so the work continues after this view is gone and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            ApproveFollowerCoroutine(viewModel, userId)()
        }
    }

    override fun onReject(userId: Long) {
        viewModel.viewModelScope.launch {
            viewModel.rejectFollowerContinuation(userId)
        }
    }

    private class LoadMoreScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: FollowerFragment,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            // Becomes true once the last item is visible; with 20 items, last visible position 19
            // meets 20 - 1. onScrolled fires repeatedly while the user stays there, and each call
            // requests a page with false, which is not a pull-to-refresh.
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) { // 已捲到底部
                fragment.viewModel.getFollowerPaging(false)
            }
        }
    }

    companion object {
        /**
         * FollowerFragmentResult is the key of the Refresh result. FOLLOWER_RELATION is the
         * argument key that relationType reads.
         */
        const val FollowerFragmentResult = "FollowerFragmentResult"
        const val FOLLOWER_RELATION = "relation_type"
    }

    /**
     * Builds FragmentFollowerBinding the same way the adapter builds row bindings. It inflates
     * unattached, optionally adds the view to the parent, looks up each required child in order,
     * and throws with the first missing id's name.
     */
    private object FollowerBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentFollowerBinding {
        override fun invoke(
            inflater: LayoutInflater,
            group: ViewGroup?,
            attach: Boolean,
        ): FragmentFollowerBinding {
            val view = inflater.inflate(R.layout.fragment_follower, group, false)
            // When attach is true, group must be non-null, or the !! throws.
            if (attach) group!!.addView(view)
            var id = R.id.iconBack
            val iconBack = ViewBinder.findChildViewById(view, id) as androidx.appcompat.widget.AppCompatImageView?
            if (iconBack != null) {
                id = R.id.refreshLayout
                val refreshLayout = ViewBinder.findChildViewById(view, id) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.rvFollower
                    val rvFollower = ViewBinder.findChildViewById(view, id) as androidx.recyclerview.widget.RecyclerView?
                    if (rvFollower != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBinder.findChildViewById(view, id) as android.widget.FrameLayout?
                        if (toolbar != null) {
                            // topNavigationContainer must be present, but it is not passed into
                            // the binding.
                            id = R.id.topNavigationContainer
                            val topNavigationContainer = ViewBinder.findChildViewById(view, id) as androidx.constraintlayout.widget.ConstraintLayout?
                            if (topNavigationContainer != null) {
                                id = R.id.tvTitle
                                val tvTitle = ViewBinder.findChildViewById(view, id) as androidx.appcompat.widget.AppCompatTextView?
                                if (tvTitle != null) {
                                    // The root is cast to LinearLayoutCompat, so the layout's root
                                    // must be that type.
                                    return FragmentFollowerBinding(
                                        view as androidx.appcompat.widget.LinearLayoutCompat,
                                        iconBack,
                                        refreshLayout,
                                        rvFollower,
                                        toolbar,
                                        tvTitle,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resName: String = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
    }
}
