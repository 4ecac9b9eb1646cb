/*
 * Full-height, non-draggable bottom sheet for picking a chat room to share into. An initial
 * SuggestListLoader run on the activity-scoped ShareChatViewModel feeds nextSuggestState, and each
 * emitted state is mapped by mapToItems into adapter rows. ChatScrollListener pulls further pages
 * when the placeholder row appears. Selection marks come from searchController, which must be
 * assigned before the first rows are mapped, and a tapped row goes back to it through addComment
 * before the sheet closes.
 */
package app.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.share.ShareChatViewModel
import app.chat.share.SuggestListLoader
import app.comment.FabClickListener
import app.chatroom.ChatRoom
import app.story2.ChatListItem
import app.story2.CommentView
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import tw.welvivel.miin.R
import tw.welvivel.miin.story.databinding.ShareSearchDialogBinding

class ShareSearchDialog :
    BindingBottomSheetFragment<ShareSearchDialogBinding>(ShareSearchDialogInflater),
    CommentActionListener {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Rooms already in searchResults come back with isSelected set. Each ChatRoom.Placeholder
         * becomes a PagingModel placeholder, which ChatScrollListener uses to trigger the next
         * page.
         */
        fun mapToItems(
            dialog: ShareSearchDialog,
            data: List<ChatRoom>
        ): List<ChatListItem> = data.map {
            // Example: with searchResults holding roomIds 5 and 9, input [Room 5, Room 7,
            // Placeholder] becomes [ChatModel 5 selected, ChatModel 7 not selected, PagingModel];
            // each room scans searchResults linearly.
            when (it) {
                is ChatRoom.Room -> {
                    val isSelected = dialog.searchResults.any { item ->
                        item.roomId == it.roomId
                    }
                    ChatListItem.ChatModel(
                        roomId = it.roomId,
                        nickName = it.nickName,
                        avatarUrl = it.avatarUrl,
                        userName = it.userName,
                        badge = it.badge,
                        isSelected = isSelected
                    )
                }
                is ChatRoom.Placeholder -> ChatListItem.PagingModel()
            }
        }
    }

    /**
     * Resolved on first access through ViewModelLazyProvider with the host activity as owner, so
     * it is the instance held in that activity's store. NONE skips locking, so it should be read
     * from one thread.
     */
    val viewModel: ShareChatViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyProvider(this, ParentFragmentProvider(this))
    )

    val adapter = ChatRoomAdapter2 (this)

    /**
     * getComments runs only on first access, during the first mapToItems call, and its result is
     * reused afterwards; searchController must already be assigned by then.
     */
    private val searchResults: List<ChatListItem.ChatModel> by lazy {
        searchController.getComments()
    }

    lateinit var searchController: CommentView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both ratios are set to 1.0 and dragging is turned off before super.onCreateView; the
        // cast fails if the dialog is not a BottomSheetDialog.
        expandedHeightRatio = 1.0
        peekHeightRatio = 1.0
        (dialog as BottomSheetDialog).behavior.isDraggable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            updateLayoutParams<LinearLayout.LayoutParams> {
                height += getStatusBarHeight()
            }
        }
        binding.rvChat.adapter = adapter
        requireContext()
        // The same layoutManager instance goes to ChatScrollListener, so it reads positions from
        // the manager the list actually uses.
        val layoutManager = LinearLayoutManager(context)
        binding.rvChat.layoutManager = layoutManager
        binding.rvChat.addOnScrollListener(ChatScrollListener(layoutManager, this))
        binding.etSearch.addTextChangedListener(SearchTextWatcher(binding, this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.ivClear.setOnClickListener(FabClickListener(binding, 3))
        binding.root.setOnTouchListener(DismissSheetTouchListener(this))

        collectLatestOnStarted(
            viewModel.nextSuggestState
        ) {
            when (it) {
                is ShareChatViewModel.SuggestState.SuggestResult -> {
                    // ShowChatRunnable is passed as the commit callback, so it runs only after
                    // this list has been diffed and applied.
                    adapter.submitList(
                        mapToItems(this, it.chatRoomList),
                        ShowChatRunnable(this)
                    )
                }
                is ShareChatViewModel.SuggestState.NextSuggestResult -> {
                    // submitList replaces the whole displayed list, so the rows shown are exactly
                    // this mapping of chatRoomList.
                    adapter.submitList(mapToItems(this, it.chatRoomList))
                }
                is ShareChatViewModel.SuggestState.EmptySuggestResult -> {
                    // Hides the list and shows the empty view; nothing in this collector switches
                    // them back.
                    binding.rvChat.visibility = View.GONE
                    binding.clNoContent.visibility = View.VISIBLE
                    adapter.submitList(emptyList())
                }
                is ShareChatViewModel.SuggestState.SuggestError -> {
                    // On error only a message is shown, and the current rows stay.
                    showMessageResource(R.string.error_unknown)
                }
            }
        }
        // Runs in the view model's scope rather than the dialog's, so the load continues if the
        // sheet closes before it finishes.
        viewModel.viewModelScope.launch {
            SuggestListLoader(viewModel)(this)
        }
    }

    override fun onItemClick(item: ChatListItem.ChatModel) {
        searchController.addComment(item)
        dismiss()
    }
}
