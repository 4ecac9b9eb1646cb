/*
 * Shows the user's chat rooms, or suggested rooms, and redraws them from the view model's results
 * stream. onViewCreated connects the RecyclerView to a ChatAdapter that calls back into this
 * fragment through ChatListContract. It also sets up the search field and its buttons. Then it
 * collects results while the fragment is started, setting the title, refresh state and adapter
 * list for each result type. Row taps come back through handleEffect, which logs an event and
 * opens the room through chatRouter. Polling stops on pause, when the fragment is hidden, or on a
 * not-logged-in error, and restarts on resume or when it is shown.
 */
package chatlist.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getClient
import app.analytics.trackEvent
import app.chatlist.ChatListViewModel
import app.chatlist.ChatListViewModel.ChatListResult
import app.chatlist.ChatRoomItem
import app.chatlist.RoomModel
import app.chatlist.SuggestModel
import app.listeners.CancelClickListener
import app.navigation2.ClipStarter
import app.navigation2.FragmentStarter
import app.navigation2.FragmentSwitcher
import app.ui.Marker
import app.ui.bindings.FragmentChatListBinding
import app.ui.insets.ConsumeInsetsListener
import app.ui.listeners.MediaToggleClickListener
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import kotlinx.coroutines.launch
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R

internal class ChatListFragment :
    BindingFragment<FragmentChatListBinding>(FragmentChatListBinding::inflate),
    ChatListContract {
    private var host: Marker? = null

    val viewModel: ChatListViewModel by viewModel()
    private val loginService: ClipStarter by inject()
    private val chatRepository: FragmentSwitcher by inject()

    val chatRouter: FragmentStarter by inject()

    private val adapter: ChatAdapter = ChatAdapter(this@ChatListFragment)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `as?` gives null instead of throwing when the context is not a Marker.
        host = context as? Marker
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ConsumeInsetsListener)
        // Adds the status bar height to the toolbar's existing layout height rather than replacing
        // it.
        binding.toolbar.updateLayoutParams<LinearLayout.LayoutParams> {
            height += getStatusBarHeight()
        }
        binding.rvChat.adapter = adapter
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext())
        binding.iconNewChat.setOnClickListener(ChatClickListener(this, 0))
        // A non-empty query shows the clear icon. If the field is not focused, for example when
        // the text is changed from code, search mode is left and searching is set to false. If the
        // field is focused and has just been emptied, searching is set to true. Typing non-empty
        // text while focused changes nothing in the view model here.
        binding.etSearch.doOnTextChanged { text, _, _, _ ->
            val hasText = text != null && text.isNotEmpty()
            binding.ivClear.isVisible = hasText
            if (!binding.etSearch.isFocused) {
                binding.tvCancel.isVisible = false
                binding.iconNewChat.isVisible = true
                viewModel.setSearching(false)
            } else if (!hasText) {
                viewModel.setSearching(true)
            }
        }
        binding.etSearch.setOnFocusChangeListener(SearchFocusListener(binding, this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this, binding))

        binding.ivClear.setOnClickListener(MediaToggleClickListener(binding, this, 1))
        binding.tvCancel.setOnClickListener(CancelClickListener(this, binding, 1))
        collectLatestOnStarted(viewModel.results) {
            when (it) {
                is ChatListResult.ChatResult -> {
                    binding.tvTitle.text = getString(R.string.chat_title_message)
                    binding.refreshLayout.isEnabled = true
                    binding.refreshLayout.isRefreshing = false
                    adapter.submitList(it.chatRoomList, ActionRunnable(this@ChatListFragment, 0))
                }
                is ChatListResult.SuggestResult -> {
                    binding.tvTitle.text = getString(R.string.chat_title_suggestion)
                    binding.refreshLayout.isEnabled = true
                    binding.refreshLayout.isRefreshing = false
                    adapter.submitList(
                        it.chatRoomList,
                        ContentUpdateRunnable(
                            this@ChatListFragment,
                            it,
                        ),
                    )
                }
                is ChatListResult.SuggestNextResult -> {
                    // A further suggestion page only updates the items; the title and refresh
                    // state stay as they were.
                    adapter.updateItems(it.chatRoomList)
                }
                is ChatListResult.SuggestEmptyResult -> {
                    // No suggestions at all: this hides the list and title, shows the empty view
                    // and disables pull-to-refresh.
                    binding.rvChat.isVisible = false
                    binding.tvTitle.isVisible = false
                    binding.clNoContent.isVisible = true
                    binding.refreshLayout.isEnabled = false
                    adapter.updateItems(emptyList())
                }
                is ChatListResult.Error -> {
                    // Only a NotLoginException is acted on. Polling is switched off before the
                    // login flow starts and this activity finishes. Other errors are ignored.
                    if (it.exception is NotLoginException) {
                        viewModel.isPolling = false
                        loginService.start()
                        requireActivity().finish()
                    }
                }
                else -> {}
            }
        }

        // The refresh runs in viewModelScope, so it is not cancelled with this view. The spinner
        // stops when the next ChatResult or SuggestResult arrives.
        binding.refreshLayout.setOnRefreshListener { viewModel.viewModelScope.launch { viewModel.refreshRoomList() } }
    }

    /**
     * A RoomModel is marked read before it opens. A SuggestModel opens without that step. Any
     * other item type does nothing. Both paths log the same open event.
     */
    override fun handleEffect(effect: ChatRoomItem) {
        if (effect is RoomModel) {
            getClient().trackEvent("open_chat_room", mutableMapOf("from" to "chatlist"))
            viewModel.readChatRoom(effect)
            chatRouter.addTagged(parentFragmentManager, this, effect.roomId)
        } else if (effect is SuggestModel) {
            getClient().trackEvent("open_chat_room", mutableMapOf("from" to "chatlist"))
            chatRouter.addTagged(parentFragmentManager, this, effect.roomId)
        }
    }

    override fun applySystemBars() {
        super.applySystemBars()
        // Rebinds every visible row.
        adapter.notifyDataSetChanged()
    }

    override fun next() {
        // Forwards the adapter's request for the next suggestion page.
        viewModel.next()
    }

    override fun onRetry() {
        // Returns the list to its first row.
        binding.rvChat.scrollToPosition(0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Polling follows visibility, for example when this fragment sits in a pager: off when
        // hidden, started when shown.
        if (!isVisibleToUser) {
            viewModel.isPolling = false
        } else {
            viewModel.startPolling()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: polling runs only between resume and pause.
        viewModel.isPolling = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
    }
}
