/*
 * Shows a paged list of feedback entries and a form for sending new feedback, and switches between
 * the two on one page. Paging data from FeedViewModel.stateFlow feeds QaAdapter, and eventsFlow
 * drives messages, the loading dialog, a success alert and clearing the input. The adapter's load
 * state decides which of the two is visible. The back key and the toolbar icon return from the
 * form to the list when the list has items. The fragment registers with the activity as a touch
 * listener in onViewCreated and removes itself in onDestroyView.
 */
package app.qa.list

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation2.ClipStarter
import app.ui.Alert
import app.ui.AlertButton
import app.ui.LoadingController
import app.ui.TouchListener
import app.ui.TouchListenerSource
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessage
import app.ui.util.showMessageResource
import databinding.FeedbackPageBinding
import feedback.FeedViewModel
import feedback.FeedbackEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import androidx.paging.LoadState
import tw.welvivel.miin.R

class FeedbackFragment : BindingFragment<FeedbackPageBinding>(FeedbackPageBinding::inflate), TouchListener {

    override fun statusBarColor(): Int = R.color.gray10

    private val adapter by lazy { QaAdapter() }
    private val player: ClipStarter by inject()
    private val dialogManager: LoadingController by inject()
    val viewModel: FeedViewModel by viewModel()
    private val backCallback by lazy { BackPressedCallback(this) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.adapter = adapter

        collectLatestOnStarted(viewModel.eventsFlow) { event ->
            when (event) {
                is FeedbackEvent.Error -> showMessageResource(event.resId)
                FeedbackEvent.GotoLogin -> player.start()
                FeedbackEvent.NoOp -> dialogManager.setLoading(parentFragmentManager, false, null)
                // The input is cleared at once, and the list-or-form choice waits until the
                // alert's button is tapped.
                FeedbackEvent.SendFeedbackSuccess -> {
                    binding.feedbackInput.setText("")
                    monitor?.showAlert(
                        Alert(
                            message = getString(R.string.user_feedback_success),
                            rightButton = AlertButton(getString(R.string.got_it)) {
                                // An empty list keeps the form visible and a non-empty one returns
                                // to the list, then the adapter reloads its data.
                                showFeedbackState(adapter.itemCount == 0)
                                adapter.refresh()
                            },
                        )
                    )
                }
                FeedbackEvent.Dismiss -> dialogManager.setLoading(parentFragmentManager, true, null)
                FeedbackEvent.ContentTooLong ->
                    showMessage(getString(R.string.error_content_too_long, 2000))
                FeedbackEvent.EmptyContent ->
                    showMessage(getString(R.string.error_empty_content))
            }
        }

        collectLatestOnStarted(viewModel.stateFlow) { state ->
            adapter.submitData(state)
        }

        // Runs on every load-state change. The form shows only when refresh is not loading, append
        // reports the end of pagination and the adapter holds zero items. Any other state switches
        // to the list, even right after add was tapped.
        adapter.addLoadStateListener { loadState ->
            val showNoFeedbackHint = loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached &&
                adapter.itemCount == 0
            showFeedbackState(showNoFeedbackHint)

            // Once all pages are loaded the list jumps to its last item, so 12 items scroll to
            // position 11.
            if (loadState.append.endOfPaginationReached && adapter.itemCount > 0) {
                // Scroll to the last item
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }

        binding.apply {
            iconBack.setOnClickListener {
                // The toolbar icon uses the same back logic as the system back key.
                backCallback.handleOnBackPressed()
            }

            send.setOnClickListener {
                viewModel.send(text = feedbackInput.text.toString())
            }
            // This gives the same visibility as showFeedbackState(true), without touching the list
            // data.
            add.setOnClickListener {
                recyclerView.visibility = View.GONE
                add.visibility = View.GONE
                feedbackInput.visibility = View.VISIBLE
                send.visibility = View.VISIBLE
            }
        }
        (requireActivity() as? TouchListenerSource)?.addTouchListener(this)
        // This adds to the toolbar's current height, so a 56 px toolbar with a 24 px status bar
        // becomes 80 px.
        binding.toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height += getStatusBarHeight()
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not stacked when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * When the form is visible and the list has items, this goes back to the list and returns
     * false. Otherwise it pops the back stack immediately and returns that call's result, which
     * BackPressedCallback ignores.
     */
    internal fun handleBackPressed(): Boolean {
        return if (binding.feedbackInput.isVisible && adapter.itemCount > 0) {
            showFeedbackState(false)
            false
        } else {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * True shows the input and send button and hides the list and add button, and false does the
     * reverse.
     */
    private fun showFeedbackState(showFeedbackState: Boolean) {
        binding.apply {
            if (showFeedbackState) {
                recyclerView.visibility = View.GONE
                add.visibility = View.GONE
                feedbackInput.visibility = View.VISIBLE
                send.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                add.visibility = View.VISIBLE
                feedbackInput.visibility = View.GONE
                send.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        (requireActivity() as? TouchListenerSource)?.removeTouchListener(this)
        super.onDestroyView()
    }

    // Hides the keyboard when a touch starts outside the feedback input
    override fun onTouch(event: MotionEvent?): Boolean {
        var hideKeyboard = false
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = requireActivity().currentFocus
            // The touch is only handled while an EditText holds focus, otherwise it is not
            // consumed.
            if (v !is EditText) return false

            val outRect = Rect()
            binding.feedbackInput.getGlobalVisibleRect(outRect)
            // Raw event coordinates are tested against the input's global visible rect, and a
            // touch inside it leaves focus and the keyboard alone.
            if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                v.clearFocus()
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                hideKeyboard = true
            }
        }
        // This is true only for an ACTION_DOWN outside the input while an EditText was focused.
        return hideKeyboard
    }

    companion object
}
