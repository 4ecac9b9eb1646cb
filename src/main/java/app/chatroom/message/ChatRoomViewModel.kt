/*
 * Backs a chat room screen: it keeps the loaded messages and a separate list of chats still being
 * sent, and merges both for display with pending chats first. handleSendInput builds a local
 * message, emits Sending on events, calls RoomApi, and then emits SendSuccess or SendFailed.
 * pollingChat reloads the room every three seconds through refreshChats, and the isLoading flag
 * keeps those refreshes from overlapping. Shared link previews are requested from
 * ShareV4Repository, and activeSends and the per-type request lists are used to skip repeated
 * requests.
 */
package app.chatroom.message

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.text.SpannableString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.MessageListDto
import app.chat.RoomApi
import app.chatroom.message.ChatMessage.MiinLinkMessage.MiinLinkData
import app.chatroom.input.SendInput
import app.chatlist.ChatListEntry
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.utils.PreferenceStore
import kotlinx.coroutines.launch
import app.share.dto.ShareCommentWrapperDto
import app.share.dto.ShareHashTagDto
import app.share.dto.ShareStoryDto
import app.share.dto.ShareUserDto
import app.share.dto.ShareV4Repository
import tw.welvivel.common.MiinContextProvider
import java.text.SimpleDateFormat
import java.util.Locale

class ChatRoomViewModel(
    val chatRepository: RoomApi,
    private val chatSource: ShareV4Repository,
    val dateGrouper: MessageMapper
) : ViewModel() {

    private val _resultState = MutableStateFlow<ChatState>(ChatState.None)
    val result = _resultState
    private val _events = MutableSharedFlow<ChatAction>()
    val events = _events
    /**
     * Copy of the list currently shown. addFailedChat rewrites it, and buildDisplayList takes its
     * first entry with a positive id as the newest loaded message.
     */
    val messages = ArrayList<Message2>()

    val sendQueue = ArrayList<MessageListDto.MessageDto>()
    private val _scrollEvents = MutableSharedFlow<List<Message2>>()
    val scrollEvents = _scrollEvents
    /**
     * Chats not yet confirmed by the server, newest at index 0. Every access in this class goes
     * through synchronized(sendingChats).
     */
    private val sendingChats = ArrayList<ChatMessage>()
    private val _scrollToEnd = MutableStateFlow(true)
    val scrolledToEnd: StateFlow<Boolean> = _scrollToEnd
    var pendingImageUri: Uri? = null
    val lock = Any()

    // 發送追蹤
    private val activeSends = ArrayList<ChatMessage>()
    /**
     * Link previews already requested, one list per shared target type. dispatchSend checks the
     * matching list before asking the repository again.
     */
    val imageRequests = ArrayList<ShareStoryDto>()
    val videoRequests = ArrayList<ShareUserDto>()
    val fileRequests = ArrayList<ShareCommentWrapperDto>()
    val urlRequests = ArrayList<ShareHashTagDto>()

    /**
     * Paging state. mergeMessages reads isEnd to decide whether local paging items are dropped.
     */
    var inputState = PageMeta("", false)
    /**
     * Gives ids to inputs that bring none: -1, then -2 and so on. These stay apart from the
     * non-negative API ids that mergeMessages keeps.
     */
    private var nextLocalId = -1L
    /**
     * Guards pollingChat against starting a second loop.
     */
    private var isPolling = false
    /**
     * True while a refresh runs. Both the poll loop and refreshChats skip a refresh while it is
     * set.
     */
    var isLoading = false

    /**
     * Outcome of loading the room: nothing yet, the room entry, or the failure.
     */
    sealed class ChatState {
        data object None : ChatState()
        data class Result(val chatRoom: ChatListEntry?) : ChatState()
        data class Error(val exception: Throwable) : ChatState()
    }

    /**
     * Events for the send flow. Sending and SendFailed carry the whole local chat, while
     * SendSuccess carries only its id.
     */
    sealed class ChatAction {
        data class Sending(val sendingChat: ChatMessage) : ChatAction()
        data class SendFailed(val sendingChat: ChatMessage) : ChatAction()
        data class SendSuccess(val id: Long) : ChatAction()
        data class Delete(val id: Long) : ChatAction()
    }

    // Wraps the pending chats for display; only the last item shows a date header,
    // and only when its day differs from the newest loaded message.
    fun buildDisplayList(): List<Message2> {
        synchronized(sendingChats) {
            // addSendingChat inserts at index 0, so the last entry is the oldest pending chat.
            val lastItem = sendingChats.lastOrNull()
            if (lastItem == null) return emptyList()
            // Skips entries with an id of 0 or below, such as failed chats that keep their
            // negative local ids.
            val lastMsgItem = messages.firstOrNull { it.id > 0 }
            // With no such message, lastTime is 0, the epoch day, so the header is shown for any
            // later pending chat.
            val lastTime = if (lastMsgItem is ChatMessageItem) lastMsgItem.time else 0L
            val fmt = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val sendingTime = lastItem.createTime
            // Both times are in seconds, so each is scaled to milliseconds before being formatted
            // to a day string in the default zone.
            val showDate = fmt.format(lastTime * 1000) != fmt.format(sendingTime * 1000)
            val wrapped = dateGrouper.wrapMessages(sendingChats)
            // Every header is cleared first so that only the oldest pending item can carry one.
            wrapped.forEach { if (it is ChatMessageItem) it.showDate = false }
            (wrapped.lastOrNull() as? ChatMessageItem)?.showDate = showDate
            return wrapped

        }
    }

    /**
     * Records the failed pending chats, now shown, in messages, the copy of the shown list; the
     * next merge takes them from the pending chats again.
     */
    fun addFailedChat() {
        // Failed chats come from the pending list; pending chats that are still sending are left
        // out.
        val failed = buildDisplayList().filter { it.state == SendStatus.FAILED }
        // Removing by id before inserting keeps a chat that failed twice from appearing twice.
        messages.removeAll { shown -> failed.any { it.id == shown.id } }
        // Index 0 matches the place of pending chats at the head of the merged list.
        messages.addAll(0, failed)
    }

    fun removeSendingChat(id: Long) {
        synchronized(sendingChats) {
            sendingChats.removeIf { it.id == id }
        }
    }

    fun addSendingChat(c: ChatMessage): List<Message2> {
        synchronized(sendingChats) {
            // Adding a chat with an id that is already pending moves it to the front instead of
            // adding a copy.
            sendingChats.removeAll { it.id == c.id }
            sendingChats.add(0, c)
        }
        // Called after the first lock is released; buildDisplayList takes the same lock itself.
        return buildDisplayList()
    }

    fun pollingChat(w: String) {
        // A second call while a loop is running does nothing.
        if (isPolling) return
        isPolling = true
        viewModelScope.launch {
            // stopPolling clears the flag, and the loop ends after its current 3000 ms wait.
            while (isPolling) {
                // No new refresh is launched while one is running; refreshChats also checks the
                // flag inside its own coroutine.
                if (!isLoading) refreshChats(w)
                delay(3000)
            }
        }
    }

    /**
     * The room the user has open; EnterChatRoomContinuation stores it, "none" once the room closes.
     */
    var currentRoomId: String
        get() = PreferenceStore.getString(null, "current_room_id", "")
        set(value) = PreferenceStore.putString(null, "current_room_id", value)

    fun enterChatRoom(roomId: String) {
        viewModelScope.launch { enterChatRoomContinuation(roomId) }
    }

    fun loadNextPage(roomId: String) {
        viewModelScope.launch { FetchChatCoroutine(this@ChatRoomViewModel, roomId).run() }
    }

    fun stopPolling() {
        isPolling = false
    }

    private fun refreshChats(w: String) {
        viewModelScope.launch {
            // Checked again here because the flag is set only inside the coroutine, so two
            // launches can both pass the outer check.
            if (isLoading) return@launch
            isLoading = true
            // Errors are swallowed so one failed fetch does not stop polling, and finally always
            // clears isLoading.
            try {
                GetMessageListContinuation(this@ChatRoomViewModel, w)()
            } catch (e: Exception) {
            } finally {
                isLoading = false
            }
        }
    }

    // Pending chats first, then local and fetched messages without paging items, deduplicated by id
    fun mergeMessages(api: List<Message2>, local: List<Message2>): List<Message2> {
        // Local paging items are dropped only once inputState.isEnd is set; paging items from the
        // API are always dropped.
        val l0 = if (inputState.isEnd) local.filter { !(it is Paging) } else local
        val api1 = api.filter { !(it is Paging) }
        // API entries with negative ids are dropped; pending chats reach the result through
        // buildDisplayList instead.
        val api2 = api1.filter { it.id >= 0 }
        val ml = buildDisplayList()
        val combined = l0 + api2
        val seen = HashSet<Long>()
        val local2 = ArrayList<Message2>()
        // Local entries come first, so when both lists hold id 5, the local copy is kept and the
        // API copy is skipped.
        combined.forEach { if (seen.add(it.id)) local2.add(it) }
        return ml + local2
    }

    var scrollToEnd: Boolean
        get() = _scrollToEnd.value
        set(b) { _scrollToEnd.value = b }

    // Loads the preview of a shared link once per chat and once per target
    suspend fun dispatchSend(chat: ChatMessage.MiinLinkMessage): Boolean {
        // A chat already in activeSends returns false right away.
        if (activeSends.any { it.id == chat.messageId }) return false
        // Added before the target checks, so a chat whose target was already requested is still
        // tracked.
        activeSends.add(chat)
        val data = chat.miinLinkData
        if (data is MiinLinkData.StoryData) {
            // Each branch returns false when its request list already holds the same target. A
            // comment matches only when both its story id and its comment id match.
            if (imageRequests.any { it.storyId == data.storyId }) return false
            chatSource.getShareStory(data.storyId).collect(SynchronizedAddCollector(this))
        } else if (data is MiinLinkData.UserData) {
            if (videoRequests.any { it.userId == data.userId }) return false
            chatSource.getShareUser(data.userId).collect(PendingMessageCollector(this))
        } else if (data is MiinLinkData.CommentData) {
            if (fileRequests.any { it.story.storyId == data.storyId && it.comment.commentId == data.commentId }) return false
            chatSource.getShareComment(data.storyId, data.commentId).collect(ReadReceiptCollector(this))
        } else if (data is MiinLinkData.HashTagData) {
            if (urlRequests.any { it.tag == data.hashTag }) return false
            chatSource.getShareHashTag(data.hashTag).collect(TypingStatusCollector(this))
        }
        // Also true when the data is none of the four handled types.
        return true
    }

    /**
     * Sends one input through the matching RoomApi call; true once the server has answered.
     */
    private suspend fun RoomApi.send(roomId: String, input: SendInput): Boolean = try {
        // Each call yields a flow or null. The flow is collected to its end, so true means it
        // finished without throwing; Other gives null and therefore false.
        when (input) {
            is SendInput.Text -> sendTextMessage(roomId, input.text)
            is SendInput.Image -> sendImage(roomId, input.uri)
            is SendInput.Audio -> sendAudio(roomId, input.audio)
            SendInput.Other -> null
        }?.collect { } != null
    } catch (e: Exception) {
        false
    }

    fun handleSendInput(w: String, n: SendInput) {
        when (n) {
            is SendInput.Audio -> {
                // Reuses an id given with the input; otherwise a new negative local id is taken.
                val id = n.id ?: nextLocalId--
                val audioMessage = ChatMessage.AudioMessage(
                    id, System.currentTimeMillis() / 1000,
                    -1L, "", "", "", n.audio, 0, null, w
                )
                // Sending is emitted before the network call, and exactly one result event follows
                // it.
                viewModelScope.launch {
                    _events.emit(ChatAction.Sending(audioMessage))
                    if (chatRepository.send(w, n)) {
                        _events.emit(ChatAction.SendSuccess(id))
                    } else {
                        _events.emit(ChatAction.SendFailed(audioMessage))
                    }
                }
            }
            is SendInput.Text -> {
                val id = n.id ?: nextLocalId--
                val textMessage = ChatMessage.PlainTextMessage(
                    id, System.currentTimeMillis() / 1000,
                    -1L, "", "", "", SpannableString(n.text), w
                )
                viewModelScope.launch {
                    _events.emit(ChatAction.Sending(textMessage))
                    if (chatRepository.send(w, n)) {
                        _events.emit(ChatAction.SendSuccess(id))
                    } else {
                        _events.emit(ChatAction.SendFailed(textMessage))
                    }
                }
            }
            is SendInput.Image -> {
                val id = n.id ?: nextLocalId--
                val uri = Uri.parse(n.uri)
                // Any exception, or a stream that cannot be opened, ends the call without emitting
                // any event.
                val aux = try {
                    // Use try-with-resources-like structure to ensure streams are closed
                    MiinContextProvider.appContext!!.contentResolver.openInputStream(uri)?.use { stream ->
                        // Images rotated by 90° or 270° swap their width and height
                        val isRotated = MiinContextProvider.appContext!!.contentResolver.openInputStream(uri)?.use {
                            // Reading the orientation uses up a stream, so a separate stream is
                            // opened for it; a null stream counts as not rotated.
                            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        }.let { it == ExifInterface.ORIENTATION_ROTATE_90 || it == ExifInterface.ORIENTATION_ROTATE_270 }

                        // inJustDecodeBounds fills in only the size, without decoding pixels.
                        BitmapFactory.Options().apply { inJustDecodeBounds = true }.let { options ->
                            BitmapFactory.decodeStream(stream, null, options)
                            val maxDim = 2048
                            val rawWidth = options.outWidth
                            val rawHeight = options.outHeight
                            // Scales the longer side down to 2048 and keeps the aspect ratio:
                            // 4000x3000 gives 2048x1536, while 1000x800 is kept as it is.
                            val (targetWidth, targetHeight) = if (rawWidth > maxDim || rawHeight > maxDim) {
                                if (rawWidth > rawHeight) {
                                    val newHeight = (rawHeight * maxDim.toFloat() / rawWidth).toInt()
                                    maxDim to newHeight
                                } else {
                                    val newWidth = (rawWidth * maxDim.toFloat() / rawHeight).toInt()
                                    newWidth to maxDim
                                }
                            } else {
                                rawWidth to rawHeight
                            }
                            // For a 90° or 270° orientation the pair is swapped, so 2048x1536 is
                            // reported as 1536x2048.
                            if (isRotated) targetHeight to targetWidth else targetWidth to targetHeight
                        }.let { (width, height) -> Pair(width, height) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return // If aux is null, exit

                val (width, height) = aux

                // Width and height are the scaled, orientation-corrected size, not the size stored
                // in the file.
                val imageMessage = ChatMessage.ImageMessage(
                    id, System.currentTimeMillis() / 1000,
                    n.uri, -1L, "", "", "",
                    width, height, w
                )
                viewModelScope.launch {
                    _events.emit(ChatAction.Sending(imageMessage))
                    if (chatRepository.send(w, n)) {
                        _events.emit(ChatAction.SendSuccess(id))
                    } else {
                        _events.emit(ChatAction.SendFailed(imageMessage))
                    }
                }
            }
            is SendInput.Other -> {}
        }
    }
}
