/*
 * Shows a bottom sheet that shares a quote, story comment, user or hashtag into one or more chat
 * rooms. The content comes from fragment arguments, and the dialog dismisses itself at once if
 * none is given. The view model is scoped to the activity and loads the room list, which is
 * observed and shown in a three-column grid. Tapping a room, or calling addComment, toggles its
 * selection. Any selection swaps the share and cancel buttons for a text input. Send launches one
 * coroutine per piece of content for each selected room, on the view model's scope, then closes
 * the sheet.
 */
package app.story

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.story2.ChatListItem
import app.story2.CommentView
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.collectLatestOnStarted
import kotlinx.coroutines.launch
import app.model2.Quote
import app.model2.ShareComment
import app.model2.ShareHashtag
import app.model2.ShareUser
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.chat.share.ShareChatViewModel
import app.chat.share.CommentSender
import app.chat.share.SendHashtagCoroutine
import app.chat.share.SendStoryCoroutine
import app.chat.share.SendTextMessageCoroutine
import app.chat.share.SendUserCoroutine
import app.chatroom.ChatRoom
import app.feed.ActionClickListener2
import app.listeners.RoutingClickListener
import app.listeners2.FragmentClickListener
import tw.welvivel.miin.story.databinding.ShareDialogBinding
import util.AppUtils.dpToPixels

/**
 * Acts as the adapter's room click listener and as a CommentView, so selection can change from a
 * tap or from an outside addComment call.
 */
class ShareBottomSheetDialog : BindingBottomSheetFragment<ShareDialogBinding>(ShareDialogBinding::inflate), ChatRoomClickListener, CommentView {

    var lastUpdateTime = 0L
    val viewModel: ShareChatViewModel by activityViewModel()
    /**
     * Each argument is read lazily on first access. A missing arguments bundle gives null, and for
     * the two flags below it gives false.
     */
    val commentId by lazy { arguments?.getParcelable<ShareComment>(KEY_COMMENT_ID) }
    val userId by lazy { arguments?.getParcelable<ShareUser>(KEY_USER_ID) }
    val hashtag by lazy { arguments?.getParcelable<ShareHashtag>(KEY_HASHTAG) }
    val quote by lazy { arguments?.getParcelable<Quote>(KEY_QUOTE) }
    private val isHideShareButton by lazy { arguments?.getBoolean(KEY_HIDE_SHARE_BUTTON, false) ?: false }
    private val isMessageGroupShow by lazy { arguments?.getBoolean(KEY_MESSAGE_GROUP_SHOW, false) ?: false }
    private val inputMethodManager by lazy { context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager }
    /**
     * The adapter receives this fragment as its click listener, so tapping a room calls
     * onChatRoomClick.
     */
    val chatAdapter = ChatRoomAdapter(this)
    /**
     * Fades the sheet out as the MotionLayout transition runs, for example progress 0.25 gives
     * alpha 0.75. It removes itself once the transition completes.
     */
    val motionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {

        }

        override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
            binding.root.alpha = 1f - progress
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            binding.root.removeTransitionListener(this)
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {

        }
    }

    /**
     * Toggles the isSelected flag carried by the incoming item. A room not yet in the list is
     * inserted at the top. Otherwise the item replaces the entry at the index found among chat
     * models. For example, an unselected comment for a new room goes in first as selected, which
     * shows the input.
     */
    override fun addComment(comment: ChatListItem.ChatModel) {
        val chatRoomItems = chatAdapter.currentList.toMutableList()
        val indexOfFirst = chatRoomItems.filterIsInstance<ChatListItem.ChatModel>().indexOfFirst { it.roomId == comment.roomId }
        if(indexOfFirst < 0) {
            chatRoomItems.add(0, comment.copy(isSelected = !comment.isSelected))
        } else {
            chatRoomItems.removeAt(indexOfFirst)
            chatRoomItems.add(indexOfFirst, comment.copy(isSelected = !comment.isSelected))
        }
        // When the message group flag is set, the input stays visible whatever the selection.
        if(!isMessageGroupShow) {
            if(chatRoomItems.filterIsInstance<ChatListItem.ChatModel>().any { it.isSelected }) {
                showInput()
            } else {
                hideInput()
            }
        }
        // Scrolls to the top only after the diff is applied, so a newly inserted first item is in
        // view.
        chatAdapter.submitList(chatRoomItems) { binding.rvChatroom.scrollToPosition(0) }
    }

    /**
     * Builds a new list of the currently selected rooms on each call. Send iterates this list.
     */
    override fun getComments(): MutableList<ChatListItem.ChatModel> {
        return chatAdapter.currentList.filterIsInstance<ChatListItem.ChatModel>().filter { it.isSelected }.toMutableList()
    }

    /**
     * With a shared comment the share and cancel buttons stay hidden after the input closes. They
     * are restored only when commentId is null.
     */
    private fun hideInput() {
        if(commentId == null) {
            updateShareToMiinVisibility()
            updateShareToOtherVisibility()
            updateCancelVisibility()
        }
        binding.llInput.isGone = true
    }

    private fun updateCancelVisibility() {
        binding.divider2.isVisible = !isHideShareButton
        binding.ivCancel.isVisible = !isHideShareButton
        binding.llCancel.isGone = isHideShareButton
    }

    /**
     * Hides every share and cancel control, then focuses the input and asks for the soft keyboard.
     * This is skipped quietly if no InputMethodManager could be obtained.
     */
    private fun showInput() {
        binding.divider2.isVisible = true
        binding.ivShareToMiin.isGone = true
        binding.llShareToMiin.isGone = true
        binding.ivShareToOther.isGone = true
        binding.llShareToOther.isGone = true
        binding.ivCancel.isGone = true
        binding.llCancel.isGone = true
        binding.llInput.isVisible = true
        binding.commentInput.requestFocus()
        inputMethodManager?.showSoftInput(binding.commentInput, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both height ratios are set to full before the base class creates the view.
        expandedHeightRatio = 1.0
        peekHeightRatio = 1.0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        focusableViews.add(view)
        // Every argument is null, so there is nothing to share.
        if(quote == null && commentId == null && userId == null && hashtag == null) {
            dismiss() // 沒有帶想分享的內容 (quote, commentId, userId, hashtag 其中一個)
            return
        }
        updateShareToMiinVisibility()
        updateShareToOtherVisibility()
        updateCancelVisibility()
        if(isMessageGroupShow) {
            // show input and hide other buttons
            showInput()
        }

        binding.ivShareToMiin.setOnClickListener(RoutingClickListener(this, 4))
        binding.ivShareToOther.setOnClickListener(ActionClickListener2(this, 2))
        binding.ivCancel.setOnClickListener { dismiss() }
        // Each toggle submits a whole new list, so clearing the animator avoids a change animation
        // on every tap.
        binding.rvChatroom.itemAnimator = null
        binding.rvChatroom.adapter = chatAdapter
        binding.rvChatroom.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.llSend.setOnClickListener {
            // Sends the shared content to every selected chat room; each item is launched as its
            // own coroutine, so one room can receive several separate messages.
            getComments().forEach { chat ->
                val message = binding.commentInput.text.toString().takeIf { it.isNotBlank() }
                // A quote's story takes precedence over the comment's story.
                val storyId = quote?.storyId ?: commentId?.storyId
                val sharedCommentId = commentId?.id
                message?.let { viewModel.viewModelScope.launch(block = SendTextMessageCoroutine(viewModel, chat.roomId, it)) }
                // For each room, a story and a comment are mutually exclusive. Without a comment
                // id the story itself is sent. With both ids the comment is sent. Without a story
                // id neither is sent.
                if (sharedCommentId == null && storyId != null) {
                    viewModel.viewModelScope.launch(block = SendStoryCoroutine(viewModel, chat.roomId, storyId))
                }
                if (storyId != null && sharedCommentId != null) {
                    viewModel.viewModelScope.launch(block = CommentSender(viewModel, chat.roomId, storyId, sharedCommentId))
                }
                userId?.let { viewModel.viewModelScope.launch(block = SendUserCoroutine(viewModel, chat.roomId, it.id)) }
                hashtag?.let { viewModel.viewModelScope.launch(block = SendHashtagCoroutine(viewModel, chat.roomId, it.query)) }
            }
            // The sends run on the activity-scoped view model, so dismissing right away does not
            // cancel them.
            dismiss()
        }
        // Attaches the fade listener only after 250 ms rather than while the view is first laid
        // out.
        Handler(Looper.getMainLooper()).postDelayed({ binding.root.addTransitionListener(motionListener) }, 250)
        // The result is not read here. It arrives through lastSuggestState, which is collected
        // below.
        viewModel.viewModelScope.launch { viewModel.fetchChatRoomList() }

        // 監聽對話中的群組
        collectLatestOnStarted(viewModel.lastSuggestState) { newState ->
            when(newState) {
                is ShareChatViewModel.ChatRoomListState.ChatRoomListResult -> {
                    // Every room starts unselected, so a new result clears any earlier selection.
                    // Placeholder entries become paging items.
                    val list = newState.chatRoomList.map { item ->
                        when(item) {
                            is ChatRoom.Room -> ChatListItem.ChatModel(roomId = item.roomId, avatarUrl = item.avatarUrl, nickName = item.nickName, userName = item.userName, badge = item.badge, isSelected = false)
                            is ChatRoom.Placeholder -> ChatListItem.PagingModel()
                        }
                    }
                    val params = binding.backgroundContainer.layoutParams as ConstraintLayout.LayoutParams
                    // The container is set to 205 dp only when there are rooms. An empty list
                    // keeps its current height.
                    params.height = if (list.isNotEmpty()) dpToPixels(205) else params.height
                    binding.backgroundContainer.layoutParams = params
                    // Transitions on the root can be driven by touch only while rooms are shown.
                    binding.root.isInteractionEnabled = list.isNotEmpty()
                    binding.rvChatroom.isGone = list.isEmpty()
                    chatAdapter.submitList(list)
                }
                else -> {}
            }
        }

        // This runs after the visibility helpers, so these kinds of content never show the Miin
        // share button.
        if(commentId != null || userId != null || hashtag != null) {
            binding.ivShareToMiin.isGone = true
            binding.llShareToMiin.isGone = true
        }
        binding.llSearchBar.setOnClickListener(FragmentClickListener(this, 1))
        binding.root.setOnTouchListener(BottomSheetTouchListener(this))
    }

    /**
     * All three visibility helpers write the same divider state, so calling them in any order
     * gives the same divider.
     */
    private fun updateShareToOtherVisibility() {
        binding.divider2.isVisible = !isHideShareButton
        binding.ivShareToOther.isVisible = !isHideShareButton
        binding.llShareToOther.isGone = isHideShareButton
    }

    private fun updateShareToMiinVisibility() {
        binding.divider2.isVisible = !isHideShareButton
        // Each helper writes the paired icon and container together, so they stay in step.
        binding.ivShareToMiin.isVisible = !isHideShareButton && quote != null // 只有在有 quote 時才顯示
        binding.llShareToMiin.isVisible = !isHideShareButton && quote != null
    }

    /**
     * Works on the full list, including paging items, so toggling a room keeps every position.
     */
    override fun onChatRoomClick(item: ChatListItem.ChatModel) {
        val chatRoomItems = chatAdapter.currentList.map {
            when(it) {
                is ChatListItem.ChatModel -> {
                    if (item.roomId == it.roomId) it.copy(isSelected = !it.isSelected) else it // roomId 相同時取反 isSelected，否則保持不變
                }
                is ChatListItem.PagingModel -> ChatListItem.PagingModel()
            }
        }
        chatAdapter.submitList(chatRoomItems)
        if(!isMessageGroupShow) {
            // 有選擇群組後，顯示輸入框
            if(chatRoomItems.filterIsInstance<ChatListItem.ChatModel>().any { it.isSelected }) {
                showInput()
            } else {
                hideInput()
            }
        }
    }

    /**
     * Argument keys read by the lazy properties at the top of the class.
     */
    companion object {
        private const val KEY_COMMENT_ID = "key_comment_id"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_HASHTAG = "key_hashtag"
        private const val KEY_QUOTE = "key_quote"
        private const val KEY_MESSAGE_GROUP_SHOW = "key_message_group_show"
        private const val KEY_HIDE_SHARE_BUTTON = "key_hide_share_button"

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
