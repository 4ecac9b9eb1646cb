package app.listeners

import android.view.View
import app.chatlist.ChatListViewModel
import app.ui.bindings.FragmentChatListBinding
import app.ui.util.hideKeyboard
import chatlist.ui.ChatListFragment

/**
 * The chat list's search cancel button (kind 1, the only kind the chat list uses): it empties and
 * leaves the search field, hides the keyboard, brings back the new-chat icon and returns the list
 * from search to the rooms.
 */
internal class CancelClickListener(
    private val fragment: ChatListFragment,
    private val binding: FragmentChatListBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        binding.etSearch.setText(null)
        binding.etSearch.clearFocus()
        hideKeyboard(fragment.requireActivity())
        binding.tvCancel.visibility = View.GONE
        binding.iconNewChat.visibility = View.VISIBLE
        fragment.viewModel.state = ChatListViewModel.ChatListState.NormalState
        fragment.viewModel.setSearching(false)
    }
}
