/*
 * Hosts the notification screen: a pull-to-refresh list fed by NotificationViewModel, which
 * requests another page when the last row scrolls into view. The view model's uiState drives the
 * list and the spinner. Its sharedEvents trigger a login redirect or an error message. The
 * fragment also acts as NotificationActions for its rows: tapping marks unread items read,
 * navigates through the host's ResultNavigator and logs story opens.
 */
package notification.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getClient
import app.analytics.trackEvent
import app.navigation2.ClipStarter
import app.navigation2.ResultNavigator
import app.notification.base.Notification
import app.notification.base.NotificationEffect
import app.notification.base.NotificationItem
import app.notification.base.NotificationState
import app.notification.base.NotificationViewModel
import app.ui.Marker
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource
import util.AppUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.notification.databinding.FragmentNotificationBinding

class NotificationFragment : BindingFragment<FragmentNotificationBinding>(FragmentNotificationBinding::inflate),
        NotificationActions {

    private val viewModel by viewModel<NotificationViewModel>()

    private val loadingDialog by inject<ClipStarter>()

    /**
     * Created with the fragment and kept across view recreations; onViewCreated attaches it to
     * each new RecyclerView.
     */
    private val adapter = NotificationAdapter(this)

    /**
     * Lazy cast of the host context: a host that is not a ResultNavigator throws
     * ClassCastException on the first tap.
     */
    private val router: ResultNavigator by lazy {
        requireContext() as ResultNavigator
    }

    private var listener: Marker? = null

    /**
     * Created in onViewCreated, once the fragment is attached, so each new view gets its own.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            refreshLayout.setColorSchemeResources(R.color.blue50)
            val distance = AppUtils.dpToPixels(50)
            refreshLayout.setProgressViewOffset(false, 0, distance)

            // The spinner stays on until the first Result or ShowMiinError turns it off.
            refreshLayout.isRefreshing = true
            rvNotification.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
            rvNotification.layoutManager = layoutManager
            rvNotification.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        // Fires on every scroll event while the last row is visible. With 20 rows
                        // it fires once position 19 shows. With an empty list both sides are -1
                        // (NO_POSITION), so any scroll requests a page.
                        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                            viewModel.getNotificationPaging()
                        }
                    }
                }
            )

            refreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }

            toolbar.setLayoutParams(
                (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Grows the toolbar by the status bar height, and reassigning the params
                    // applies the new height.
                    height += getStatusBarHeight()
                }
            )

            refreshLayout.isRefreshing = true
            iconBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            collectLatestOnStarted(viewModel.uiState) { state ->
                when (state) {
                    is NotificationState.Result -> {
                        // submitList diffs against the current list in the background, so the rows
                        // may change after the spinner has already stopped.
                        adapter.submitList(state.data)
                        binding.refreshLayout.isRefreshing = false
                    }

                    is NotificationState.Init -> Unit
                }
            }

            collectLatestOnStarted(viewModel.sharedEvents) { event ->
                when (event) {
                    NotificationEffect.GotoLogin -> {
                        loadingDialog.start()
                        requireActivity().finish()
                    }

                    NotificationEffect.ShowMiinError -> {
                        binding.refreshLayout.isRefreshing = false
                        showMessageResource(R.string.error_unknown)
                    }
                }
            }

            // Loads the first page; later pages come from the scroll listener.
            viewModel.getNotificationPaging()
        }
    }

    /**
     * Returns false so the base fragment treats this screen as not trackable.
     */
    override fun isTrackable(): Boolean = false

    override fun onItemClick(item: NotificationItem) {
        val notification = item as? Notification ?: return

        // Only unread items go to the view model, so tapping a read item sends no update.
        if (!notification.isRead) {
            viewModel.markAsRead(notification.id)
        }

        // Navigation runs before analytics, so the early returns below skip only the tracking.
        router.navigate(
            notification.action,
            notification.params
        )

        when (notification.action) {
            "goto_story" -> {
                val id = notification.let {
                    // toLong throws NumberFormatException for a non-numeric id. A missing story_id
                    // ends the method without logging an event.
                    it.params["story_id"]?.toLong()
                } ?: return
                val userId = notification.let {
                    it.params["user_id"]?.toLong()
                }
                // user_id is optional: without it, the event carries only the source and the story
                // id.
                if (userId == null) {
                    getClient().trackEvent(
                        "open_story",
                        mutableMapOf(
                            "from" to "notification",
                            "story_id" to id
                        )
                    )
                } else {

                    getClient().trackEvent(
                        "open_story",
                        mutableMapOf(
                            "from" to "notification",
                            "story_id" to id,
                            "user_id" to userId
                        )
                    )
                }
            }

            "goto_comment" -> {
                val id = notification.let {
                    it.params["story_id"]?.toLong()
                } ?: return
                val commentId = notification.let {
                    it.params["comment_id"]?.toLong()
                } ?: return
            }

            "goto_user" -> {
                val userId = notification.let {
                    it.params["user_id"]?.toLong()
                } ?: return
            }

            "goto_feed" -> {
            }

            "goto_follow_request" -> {
            }

            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host is not a Marker, because the cast is a safe cast.
        listener = context as? Marker
    }

    override fun onRefresh2() {
        viewModel.refresh()
    }

    /**
     * Scrolls back to the first row without reloading.
     */
    override fun onRetry() {
        binding.rvNotification.smoothScrollToPosition(0)
    }

    private var hasChanged = false

    /**
     * Called on every row bind, so the flag turns true on the first bind and stays true for the
     * fragment's life.
     */
    override fun markAsRead(item: NotificationItem) {
        if (!hasChanged) {
            hasChanged = true
        }
    }

    companion object {
    }
}
