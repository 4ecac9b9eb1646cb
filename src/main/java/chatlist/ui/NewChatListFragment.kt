/*
 * Shows a searchable list of chat suggestions and maps each NewChatListViewModel result state to
 * list updates, the empty view, a login redirect or an error message. It implements
 * ChatListContract, so the adapter's view holders call back here to open a profile or to request
 * the next page. Loading starts with getSuggestList when the view is created. Pull-to-refresh and
 * search submit go to separate listener classes.
 */
package chatlist.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chatlist.ChatRoomItem
import app.chatlist.NewChatListViewModel
import app.chatlist.SuggestModel
import app.navigation2.ClipStarter
import app.navigation2.FragmentStarter
import app.navigation2.FragmentSwitcher
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import tw.welvivel.miin.chat_list.databinding.FragmentNewChatListBinding

class NewChatListFragment : BindingFragment<FragmentNewChatListBinding>(FragmentNewChatListBinding::inflate), ChatListContract {

    val viewModel: NewChatListViewModel by viewModel()
    private val loginLauncher: ClipStarter by inject()
    private val walletService: FragmentSwitcher by inject()
    private val chatRouter: FragmentStarter by inject()
    /**
     * The adapter is built with this fragment as its contract, so rows it binds call openProfile
     * and next here.
     */
    private val adapter = ChatAdapter(this)

    override fun isTrackable(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Extend the toolbar by the status bar height.
        binding.toolbar.updateLayoutParams<LinearLayout.LayoutParams> {
            height += getStatusBarHeight()
        }
        binding.rvChat.adapter = adapter
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext())

        binding.iconBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Emptying the field, by typing or through ivClear, reloads the plain suggestion list.
            // Non-empty text only reveals the clear icon; a search runs on the editor action.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val hasContent = s?.isNotEmpty() ?: false
                binding.ivClear.isVisible = hasContent
                if (!hasContent)
                    viewModel.viewModelScope.launch {
                        viewModel.emitSuggestList()
                    }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etSearch.setOnEditorActionListener(SearchSubmitListener(this, binding))

        binding.ivClear.setOnClickListener {
            with(binding) {
                etSearch.text.clear()
                etSearch.requestFocus()
                etSearch.requestFocusFromTouch()
            }
        }

        collectLatestOnStarted(viewModel.results) { state ->
            when (state) {
                is NewChatListViewModel.ChatListResult.Result -> {
                    binding.refreshLayout.isEnabled = true
                    binding.refreshLayout.isRefreshing = false

                    // A full result re-enables pull-to-refresh and stops its spinner.
                    // ChatStateRunnable, which receives this state, goes to the adapter with the
                    // list.
                    adapter.submitList(state.chatRoomList, ChatStateRunnable(this@NewChatListFragment, state))
                }
                is NewChatListViewModel.ChatListResult.NextResult -> {
                    // Later pages go through updateItems and leave the refresh state untouched.
                    adapter.updateItems(state.chatRoomList)
                }
                is NewChatListViewModel.ChatListResult.EmptyResult -> {
                    // The empty state hides the title and the list, shows the no-content view and
                    // turns pull-to-refresh off.
                    with(binding) {
                        refreshLayout.isRefreshing = false
                        tvTitle.isGone = true
                        rvChat.isGone = true
                        clNoContent.isVisible = true
                        refreshLayout.isEnabled = false
                    }

                    adapter.updateItems(
                        emptyList()
                    )
                }
                is NewChatListViewModel.ChatListResult.ErrorResult -> {
                    // A not-logged-in error starts login and finishes the whole activity. Any
                    // other exception shows a generic message and keeps the current list.
                    if (state.exception is NotLoginException) {
                        loginLauncher.start()
                        requireActivity().finish()
                    } else {
                        showMessageResource(R.string.error_unknown)
                    }
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))

        // The first load runs in the view model's scope, so it outlives the fragment's view and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.getSuggestList()
        }
    }

    /**
     * Only SuggestModel items navigate; the room id is passed to chatRouter together with the
     * parent fragment manager.
     */
    override fun openProfile(model: ChatRoomItem) {
        if (model is SuggestModel) {
            chatRouter.addTagged(
                parentFragmentManager,
                this,
                model.roomId
            )
        }
    }

    /**
     * Each bind of the loading row launches another page request, and repeated calls are not
     * filtered here.
     */
    override fun next() {
        viewModel.viewModelScope.launch {
            viewModel.getSuggestListNext()
        }
    }

    /**
     * Only scrolls back to the top; no data is reloaded.
     */
    override fun onRetry() {
        binding.rvChat.scrollToPosition(0)
    }

    companion object
}
