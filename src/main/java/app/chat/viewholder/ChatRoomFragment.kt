/*
 * Shows one chat room as a reverse-ordered message list, fed by the view model's flows. Text,
 * picked images and recorded audio all go to the view model through `handleSendInput` for the
 * current `roomId`. Per-message actions reach this fragment through the `FeedController` callbacks
 * that the adapter invokes. A single `MediaPlayer` plays audio messages and reports its state once
 * a second to every registered progress listener. The `viewModel.scrollToEnd` flag is set by the
 * scroll listener and the image picker, and read after each list update and layout change to
 * decide whether to jump to the latest message. `onCreate` enters the room and starts polling;
 * `onStart` and `onStop` resume and stop polling, and `onDestroy` releases the player.
 */
package app.chat.viewholder

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import app.chatlist.Room
import audio.AudioRecorder
import app.chatroom.input.SendInput
import app.chatroom.message.ChatMessage
import app.chatroom.message.ChatRoomViewModel
import app.chatroom.message.ChatRoomViewModel.ChatAction
import app.chatroom.message.ChatRoomViewModel.ChatState
import app.chatroom.message.CommentDisplay
import app.chatroom.message.MeAudioMessage
import app.chatroom.message.MeImageMessage
import app.chatroom.message.Message2
import app.chatroom.message.PlainTextMessage
import app.chatroom.message.SendStatus
import app.model2.BadgeType
import app.navigation2.ItemNavigator
import app.navigation2.ListNavigator
import app.navigation2.PlayerNavigator
import app.navigation2.TaggedNavigator
import app.ui.SwipeToggle
import app.ui.TouchListener
import app.ui.TouchListenerSource
import app.ui.dialog.BaseDialogFragment
import app.ui.util.ImageScaleType
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.loadUrlWithPlaceholders
import host.SystemUiStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import player.ui.ImageViewFragment
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.chat_room.databinding.ChatRoomFragmentBinding
import tw.welvivel.miin.microphone_panel.MicrophonePanelView
import java.io.File

class ChatRoomFragment :
    BindingFragment<ChatRoomFragmentBinding>(ChatRoomFragmentBinding::inflate), FeedController,
    TouchListener {

    /**
     * Resolved lazily by casting the host context, so it is null when the host does not implement
     * `PlayerNavigator`; every use goes through `?.` and is then skipped.
     */
    val activityHost: PlayerNavigator? by lazy { context as? PlayerNavigator }

    private val roomService: ItemNavigator by inject()
    private val giftService: ListNavigator by inject()
    private val hashtagService: TaggedNavigator by inject()

    val viewModel by viewModel<ChatRoomViewModel>()

    /**
     * The adapter receives this fragment as its `FeedController`, so item callbacks such as
     * `onItemMenu`, `onUrlClick`, `seekAudio` and `next` arrive here.
     */
    private val adapter = FeedAdapter(this)

    /**
     * Read once from the fragment arguments under `key_room_id`; when the argument or the bundle
     * is missing, the empty string is used.
     */
    private val roomId by lazy {
        arguments?.getString("key_room_id") ?: ""
    }

    /**
     * Like `activityHost`, this is a nullable cast of the host. The back button asks it to handle
     * back first.
     */
    private val pageHost: SwipeToggle? by lazy { context as? SwipeToggle }

    // region 音訊
    private val audioStore: AudioRecorder by lazy {
        // A single AudioRecorder is shared through AudioRecorder.getInstance(). It is created here only when
        // none exists yet, so other screens reuse the same recorder.
        AudioRecorder.getInstance().also { it.context = requireContext().applicationContext }
    }

    /**
     * Builds `filesDir/miin_temp/chat`. Each level is created separately because `mkdir` makes
     * only one directory, so the parent must exist before the child. Recordings are written here
     * as `<millis>.pcm`.
     */
    private val tempDir by lazy {
        val parent =
            "${MiinContextProvider.appContext!!.filesDir.absolutePath}/miin_temp".also {
                if (!File(it).exists()) {
                    File(it).mkdir()
                }
            }
        "$parent/chat".also {
            if (!File(it).exists()) {
                File(it).mkdir()
            }
        }
    }
    // endregion

    // region 相簿
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                try {
                    viewModel.scrollToEnd = true
                    viewModel.handleSendInput(roomId, SendInput.Image(it.toString()))
                    viewModel.pendingImageUri = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    // endregion

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        }

    /**
     * A single player serves every audio item, and `onUrlClick` reuses it for each new url. It is
     * created on first use and released in `onDestroy`.
     */
    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            setOnCompletionListener {
                // currentUrl is cleared first, so every progress listener receives an empty url
                // with zeros and false.
                currentUrl = ""
                progressListeners.forEach { it.invoke(currentUrl, 0, 0, false) }
            }
        }
    }

    /**
     * Holds the url loaded in the player. `onUrlClick` compares against it to tell a pause/resume
     * tap from a new track.
     */
    private var currentUrl = ""
    /**
     * Filled by `setAudioPlaybackListener`. Each callback receives the url, the length, the
     * position and whether the player is playing.
     */
    private val progressListeners = arrayListOf<(url: String, length: Int, savedTime: Int, isPlaying: Boolean) -> Unit>()

    /**
     * Runs in `lifecycleScope` from construction and ends when that scope is cancelled on destroy.
     * Once a second it pushes the player state to every listener, converting milliseconds to whole
     * seconds; for example, a duration of 83500 ms is reported as 83.
     */
    init {
        lifecycleScope.launch {
            while (true) {
                progressListeners.forEach {
                    it.invoke(currentUrl, mediaPlayer.duration / 1000, mediaPlayer.currentPosition / 1000, mediaPlayer.isPlaying)
                }
                delay(1000)
            }
        }
    }

    /**
     * Translates microphone panel states into recorder calls and UI changes. Each `stopRecording`
     * hands its result string either to `sendTextSub`, which sends it as an audio message, or to
     * `ignoreString`, which drops it.
     */
    private inner class MicrophonePanelListener(private val binding: ChatRoomFragmentBinding) :
        MicrophonePanelView.OnStatusChangeListener {
        override fun onRecordStart() {
            // The current-millis file name gives every recording its own file in `tempDir`.
            // `RecordingCallback` resets the panel when recording ends or is denied, and
            // `RecordingRetryAction` hides the panel.
            audioStore.startRecording(
                "$tempDir/${System.currentTimeMillis()}.pcm",
                RecordingCallback(binding),
                null,
                RecordingRetryAction()
            )
        }

        override fun onSendCanceled() {
            audioStore.stopRecording { it.sendTextSub() }
            // Hiding the panel and showing the bottom navigation again reverses what the `ivAudio`
            // click does.
            binding.microphoneLayout.visibility = View.GONE
            activityHost?.setBottomNavigationVisible(true)
        }

        override fun onCancelZoneEntered() {
            this@ChatRoomFragment.binding.tips.text = getString(R.string.sound_comment_release_to_cancel)
        }

        override fun onCancelZoneExited() {
            this@ChatRoomFragment.binding.tips.text = getString(R.string.sound_comment_send_or_cancel)
        }

        override fun onShortRecordCanceled() {
            this@ChatRoomFragment.binding.tips.text = getString(R.string.sound_comment_default_hint)
        }

        /**
         * A too-short recording shows an alert, then stops the recorder and discards its result.
         */
        override fun onRecordTooShort() {
            Toast.makeText(
                requireContext(),
                getString(R.string.sound_comment_duration_alert_too_short),
                Toast.LENGTH_SHORT
            )
                .show()
            audioStore.stopRecording {
                it.ignoreString()
            }
        }

        override fun onSendZoneEntered() {
            this@ChatRoomFragment.binding.tips.text = getString(R.string.sound_comment_release_to_send)
        }

        override fun onCancelRecordTrash() {
            binding.microphoneLayout.visibility = View.GONE
            activityHost?.setBottomNavigationVisible(true)
        }

        override fun onCancelZoneReleased() {
            binding.microphoneLayout.visibility = View.GONE
            activityHost?.setBottomNavigationVisible(true)
        }

        /**
         * Reached when the duration limit is hit: it shows the exceeded alert and discards the
         * recording.
         */
        override fun onRecordPaused() {
            Toast.makeText(
                requireContext(),
                getString(R.string.sound_comment_duration_alert_exceeded),
                Toast.LENGTH_SHORT
            )
                .show()
            audioStore.stopRecording {
                it.ignoreString()
            }
        }

        override fun onSendRecord() {
            audioStore.stopRecording { it.sendTextSub() }
            binding.microphoneLayout.visibility = View.GONE
            activityHost?.setBottomNavigationVisible(true)
        }

        /**
         * Sends the receiver string as `SendInput.Audio` in the current room.
         */
        private fun String.sendTextSub() {
            viewModel.handleSendInput(roomId, SendInput.Audio(this))
        }

        private fun String.ignoreString() {
            // ignore
        }

        /**
         * Passed to `startRecording` as a callable; invoking it runs `onCancelRecordTrash`, which
         * hides the panel and restores the bottom navigation.
         */
        private inner class RecordingRetryAction() : () -> Unit {
            override fun invoke() {
                onCancelRecordTrash()
            }
        }
    }

    /**
     * Shows the send button only when the text has a non-whitespace character, so "  " keeps it
     * hidden. Clearing the field after a send fires this watcher and hides the button again.
     */
    private inner class CommentTextWatcher(private val binding: ChatRoomFragmentBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.ivSend.visibility =
                if (s != null && !s.isBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Both permission denial and finish reset the panel so it is ready for the next press.
     */
    private inner class RecordingCallback(private val binding: ChatRoomFragmentBinding) : AudioRecorder.RecordingListener {
        override fun onStart() {
        }

        override fun onPermissionDenied() {
            binding.microphonePanelView.resetState()
        }

        override fun onFinish() {
            binding.microphonePanelView.resetState()
        }

        override fun onStop() {
        }
    }

    /**
     * Polling runs only between `onStart` and `onStop`.
     */
    override fun onStart() {
        super.onStart()
        viewModel.pollingChat(roomId)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPolling()
    }

    /**
     * `enterChatRoom` is called before the first poll for this room.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.enterChatRoom(roomId)
        viewModel.pollingChat(roomId)
    }

    /**
     * The view model's `currentRoomId` is overwritten and the player is released before the
     * superclass teardown.
     */
    override fun onDestroy() {
        viewModel.currentRoomId = "none"
        mediaPlayer.release()
        super.onDestroy()
    }

    /**
     * Paging callback from the adapter; it loads the next page of the current room.
     */
    override fun next() {
        viewModel.loadNextPage(roomId)
    }

    /**
     * Activity-level touch hook. On a press outside `llInput` while an `EditText` has focus, it
     * clears the focus, hides the soft keyboard and consumes the event. Presses inside the input
     * area, and all other events, return false.
     */
    override fun onTouch(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val focusedView = requireActivity().currentFocus
            if (focusedView != null && focusedView is EditText) {
                val touchRect = Rect()
                binding.llInput.getGlobalVisibleRect(touchRect)
                if (!touchRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    (focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Removes the listener that `applySystemBars` adds, so keyboard dismissal on outside taps is
     * active only while this screen is shown.
     */
    override fun onHidden() {
        (requireActivity() as? TouchListenerSource)?.removeTouchListener(this)
    }

    override fun applySystemBars() {
        super.applySystemBars()
        node?.setListener(SystemUiStyle.Dark)
        (requireActivity() as? TouchListenerSource)?.addTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root's bottom by the IME height so the input stays above the keyboard. The
        // insets are returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, imeInsets.bottom)
            insets
        }
        // The existing layout params are modified in place and then reassigned, because the
        // reassignment is what applies the new height. A recreated view starts again from the
        // inflated height, since the binding is new.
        binding.toolbar.layoutParams =
            (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height += getStatusBarHeight()
            }

        // This root listener hides the microphone panel on presses outside it; see
        // `MicrophoneTouchListener`.
        binding.root.setOnTouchListener(MicrophoneTouchListener(binding))

        // Any press inside the list hides the microphone panel, but the listener never intercepts,
        // so scrolling and item clicks still work.
        binding.rvChat.addOnItemTouchListener(RecyclerTouchListener(binding))
        binding.rvChat.itemAnimator = NoAnimationItemAnimator()
        binding.iconBack.setOnClickListener {
            // pageHost back first
            if (pageHost?.goBack() != true) {
                requireActivity().finish()
            }
        }

        binding.rvChat.run {
            // `reverseLayout` draws position 0 at the bottom. This is why new sending messages are
            // prepended and why `scrollToLatest` targets position 0.
            layoutManager =
                LinearLayoutManager(requireContext()).apply {
                    stackFromEnd = false
                    reverseLayout = true
                }
            adapter = this@ChatRoomFragment.adapter
        }

        // The field is cleared after the text is sent, which also hides the send button through
        // `CommentTextWatcher`.
        binding.ivSend.setOnClickListener {
            viewModel.handleSendInput(roomId, SendInput.Text(binding.commentInput.text.toString()))
            binding.commentInput.setText("")
        }

        binding.run {
            commentInput.addTextChangedListener(CommentTextWatcher(this))

            rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // `canScrollVertically(1)` is false once the list cannot move further down, that
                // is, when position 0 is fully in view. Only then are later updates allowed to
                // auto-scroll.
                override fun onScrolled(rvLayout: RecyclerView, dx: Int, dy: Int) {
                    if (!rvLayout.canScrollVertically(1)) {
                        viewModel.scrollToEnd = true
                    } else {
                        viewModel.scrollToEnd = false
                    }
                }
            })
        }

        // Layout changes such as keyboard padding re-scroll only when the user was already at the
        // end. `Dispatchers.Main` posts the scroll, so it runs after the current layout pass.
        binding.rvChat.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (viewModel.scrollToEnd) {
                lifecycleScope.launch(Dispatchers.Main) {
                    scrollToLatest()
                }
            }
        }

        // Focusing the text input closes the microphone panel.
        binding.commentInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.microphoneLayout.visibility = View.GONE
            }
        }
        binding.ivCamera.setOnClickListener {
            binding.microphoneLayout.visibility = View.GONE
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        // Opens the system content picker for any image type; the result arrives in `imagePicker`.
        binding.ivPicker.setOnClickListener {
            imagePicker.launch("image/*")
        }

        // Shows the panel above its siblings with the default hint and hides the bottom
        // navigation. The panel listener, touch listeners and input focus undo this.
        binding.ivAudio.setOnClickListener {
            binding.microphoneLayout.visibility = View.VISIBLE
            binding.microphonePanelView.bringToFront()
            binding.tips.text = getString(R.string.sound_comment_default_hint)

            activityHost?.setBottomNavigationVisible(false)
        }

        binding.microphonePanelView.setOnStatusChangeListener(MicrophonePanelListener(binding))

        // Clears the pending image selection held by the view model.
        binding.ivRemoveImage.setOnClickListener {
            viewModel.pendingImageUri = null
        }

        // `collectLatest` cancels an unfinished block when a new list arrives. The `submitList`
        // callback runs after the diff is committed, so the scroll sees the new items.
        viewModel.scrollEvents.run {
            collectLatestOnStarted(this) {
                adapter.submitList(it) {
                    if (viewModel.scrollToEnd) {
                        scrollToLatest()
                    }
                }
            }
        }

        viewModel.result.run {
            collectLatestOnStarted(this) {
                // The header is filled only for a `Result` that carries a `Room`; other states
                // leave it unchanged. The user name is shown with an "@" prefix, and the golden
                // mark appears only for `BadgeType.Golden`.
                if (it is ChatState.Result) {
                    val chatData = it.chatRoom
                    if (chatData is Room) {
                        binding.run {
                            tvNickName.text = chatData.nickName
                            ivAvatar.loadUrlWithPlaceholders(
                                chatData.avatarUrl,
                                0,
                                0,
                                ImageScaleType.CENTER_CROPPED
                            )
                            tvUserName.text = "@${chatData.userName}"
                            ivGoldenV.visibility =
                                if (chatData.badge == BadgeType.Golden) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }

                            // 設置其餘所有可點擊組件
                            ivAvatar.setOnClickListener { onModelAvatarClick(chatData) }
                            tvNickName.setOnClickListener { onModelNickNameClick(chatData) }
                            tvUserName.setOnClickListener { onModelUserNameClick(chatData) }
                        }
                    }
                }
            }
        }

        viewModel.scrolledToEnd.run {
            collectLatestOnStarted(this) {
                // The jump-to-end button shows while the list is away from the end. Re-setting its
                // click listener on each emission simply replaces the previous one.
                binding.cvEnd.visibility = if (it) View.GONE else View.VISIBLE
                binding.cvEnd.setOnClickListener { scrollToLatest() }
            }
        }

        viewModel.events.run {
            collectLatestOnStarted(this) {
                when (it) {
                    is ChatAction.Sending -> {
                        // The message is marked `SENDING` and registered, and the returned list is
                        // placed before the displayed one. `distinctBy` keeps the first copy of
                        // each id, so fresh copies replace stale ones. Example: displayed [B(5),
                        // A(4)] and new [B'(5)] give [B', B, A], which becomes [B'(5), A(4)].
                        val newList = viewModel.addSendingChat(it.sendingChat.apply { sendStatus = SendStatus.SENDING })
                        val value = (newList + adapter.currentList.toList()).distinctBy { message2 -> message2.id }
                        adapter.submitList(value) {
                            if (viewModel.scrollToEnd) {
                                scrollToLatest()
                            }
                        }
                    }

                    is ChatAction.SendFailed -> {
                        // Same merge as `Sending`, but the message is marked `FAILED`.
                        // `addFailedChat` runs only after the failed copy is committed to the
                        // list.
                        val newList = viewModel.addSendingChat(it.sendingChat.apply { sendStatus = SendStatus.FAILED })
                        val value = (newList + adapter.currentList.toList()).distinctBy { message2 -> message2.id }
                        adapter.submitList(value) {
                            viewModel.addFailedChat()
                            if (viewModel.scrollToEnd) {
                                scrollToLatest()
                            }
                        }
                    }

                    is ChatAction.Delete -> {
                        // Removes the message with the event's id from the displayed list only.
                        val id = it.id
                        val newList = adapter.currentList.filter {
                            it.id != id
                        }
                        adapter.submitList(newList.toList())
                    }

                    is ChatAction.SendSuccess -> {
                        // A success only drops the id from the view model's sending set; the list
                        // itself is not changed here.
                        viewModel.removeSendingChat(it.id)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Builds a two-item popup whose item ids are `MoreMenu` ordinals, so `onMenuItemClick` can map
     * a click back to the enum. Resend has order `NONE` (0) and Delete has order 1.
     */
    override fun onItemMenu(anchor: View, model: Message2) {
        PopupMenu(requireContext(), anchor).run {
            // 重發按鈕
            menu.add(
                Menu.NONE,
                MoreMenu.ReSend.ordinal,
                Menu.NONE,
                getString(R.string.chat_resend)
            )

            // 刪除按鈕
            menu.add(
                Menu.NONE,
                MoreMenu.Delete.ordinal,
                MoreMenu.Delete.ordinal,
                getString(R.string.chat_delete)
            )
            setOnMenuItemClickListener {
                onMenuItemClick(it, model)
            }
            show()
        }
    }

    private fun onMenuItemClick(item: MenuItem, model: Message2): Boolean {
        // `getOrNull` turns an id outside the enum into null, which returns false so the click
        // stays unhandled.
        return when (MoreMenu.values().getOrNull(item.itemId)) {
            MoreMenu.Delete -> {
                // The message is removed from the display first and then from the view model's
                // sending set.
                adapter.submitList(adapter.currentList.filter { it.id != model.id })
                viewModel.removeSendingChat(model.id)
                true
            }
            MoreMenu.ReSend -> {
                // Rebuilds the input from the message type and reuses the message id; types other
                // than text, image and audio become `SendInput.Other`.
                viewModel.handleSendInput(roomId, when (model) {
                    is PlainTextMessage -> SendInput.Text(model.content.toString(), model.id)
                    is MeImageMessage -> SendInput.Image(model.imageUrl, model.id)
                    is MeAudioMessage -> SendInput.Audio(model.audioUrl, model.id)
                    else -> SendInput.Other
                })
                viewModel.removeSendingChat(model.id)
                true
            }
            null -> false
        }
    }

    override fun onUrlClick(url: String) {
        // Tapping the loaded url toggles between pause and resume without reloading.
        if (url == currentUrl) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            } else {
                mediaPlayer.start()
            }
            return
        }
        // `currentUrl` is set before loading, so listeners report the new url while it prepares.
        this.currentUrl = url
        mediaPlayer.run {
            // reset returns a used player to the idle state, which setDataSource requires. The
            // player loads off the main thread and starts once prepared; a load error ends as a
            // completion.
            reset()
            setDataSource(url)
            setOnPreparedListener { start() }
            prepareAsync()
        }
    }

    override fun onStoryClick(storyId: Long) {
        // Opens the story with the given id using the parent fragment manager, with this fragment
        // as the source.
        roomService.moveTo(parentFragmentManager, this, storyId)
    }

    override fun onReplyTo(commentId: Long, replyId: Long?) {
        // A missing `replyId` is passed as -1.
        giftService.showListAt(parentFragmentManager, this, commentId, replyId ?: -1L)
    }

    override fun onLinkClick(hashtag: String) {
        // Hands the tag to `hashtagService` with the parent fragment manager.
        hashtagService.attachTag(parentFragmentManager, this, hashtag)
    }

    /**
     * Opens a centered `ImageViewFragment` dialog on the activity's fragment manager; nothing
     * happens when the activity is not an `AppCompatActivity`.
     */
    override fun onHashtagClick(imageUrl: String) {
        (activity as? AppCompatActivity)?.let { activity ->
            ImageViewFragment
                .newInstance(url = imageUrl)
                .apply { imageStyle = BaseDialogFragment.Style.Center }
                .showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * Starting at the item whose id equals `second`, walks forward while items are
     * `CommentDisplay` with `userId` equal to `second1`, sets `isEnabled` on each, then refreshes
     * that range. Example: ids [9,8,7,6] where 8 and 7 match, with `second` = 8, refresh positions
     * 1–2. An unknown id gives index -1, so the loop never runs.
     */
    override fun seekAudio(second: Long, second1: Long, boolean: Boolean) {
        val currentList = adapter.currentList
        var position = currentList.indexOfFirst { it.id == second }
        var startPosition = -1

        val list = mutableListOf<CommentDisplay>()

        // Collect the consecutive audio comments of the same user, staying inside the list
        while (position in currentList.indices) {
            val item = currentList[position]
            if (item.userId != second1 || item !is CommentDisplay) {
                break
            }
            if (startPosition < 0) {
                startPosition = position
            }
            list.add(item)
            position++
        }

        list.forEach { it.isEnabled = boolean }
        adapter.notifyItemRangeChanged(startPosition, list.size)
    }

    /**
     * The new listener is called once right away, so it does not wait for the next one-second
     * tick.
     */
    override fun setAudioPlaybackListener(progressListener: (url: String, duration: Int, savedTime: Int, isPlaying: Boolean) -> Unit) {
        progressListeners.add(progressListener)
        progressListener.invoke(currentUrl, mediaPlayer.duration, mediaPlayer.currentPosition, mediaPlayer.isPlaying)
    }

    /**
     * Ordinals serve as popup item ids and as Delete's order, so reordering these constants
     * changes both.
     */
    private enum class MoreMenu {
        ReSend,
        Delete
    }

    companion object {}

    // region InnerClass
    private inner class RecyclerTouchListener(private val binding: ChatRoomFragmentBinding) : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Any press inside the list closes the microphone panel; returning false leaves the
         * gesture to the list.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                binding.microphoneLayout.visibility = View.GONE
                activityHost?.setBottomNavigationVisible(true)
            }
            return false
        }
    }

    private class ScrollToTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns milliseconds per pixel: 5/100000 = 0.00005 ms, so 1000 px takes 0.05 ms and the
         * scroll is effectively a jump.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 5f / 100_000f
        }

        override fun getVerticalSnapPreference(): Int {
            // Aligns the target item with the start edge of the list when the scroll ends.
            return SNAP_TO_START
        }
    }

    /**
     * Hides the microphone panel when touching outside of it.
     * @return true if the touch was outside of the panel
     */
    private inner class MicrophoneTouchListener(private val binding: ChatRoomFragmentBinding) : View.OnTouchListener {

        /**
         * Acts only while the panel is visible. A press outside the panel's on-screen bounds hides
         * it, restores the bottom navigation and consumes the event.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event == null || binding.microphoneLayout.visibility == View.GONE) return false
            val panelRect = Rect()
            binding.microphonePanelView.getGlobalVisibleRect(panelRect)
            if (event.action == MotionEvent.ACTION_DOWN &&
                !panelRect.contains(event.rawX.toInt(), event.rawY.toInt())
            ) {
                binding.microphoneLayout.visibility = View.GONE
                activityHost?.setBottomNavigationVisible(true)
                return true
            }
            return false
        }
    }

    private fun onModelAvatarClick(model: Room) { }

    private fun onModelNickNameClick(model: Room) { }

    private fun onModelUserNameClick(model: Room) { }

    /**
     * Does nothing on an empty list or when the fragment has no context; otherwise it
     * smooth-scrolls to position 0, the bottom of the reversed layout.
     */
    fun scrollToLatest() {
        if (adapter.itemCount <= 0) return
        context?.let { context ->
            ScrollToTopSmoothScroller(context).run {
                targetPosition = 0
                binding.rvChat.layoutManager?.startSmoothScroll(this)
            }
        }
    }

    // endregion

}
