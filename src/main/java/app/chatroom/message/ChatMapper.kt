/*
 * Converts chat API data in two passes. parseMessages turns one page of MessageListDto into
 * ChatMessage values and fills miin links from the share cards fetched so far. wrapMessages then
 * turns those messages into the chat room's Message2 rows, choosing the sender's own or the
 * other-user variant and setting date, name and time visibility from each row's neighbours.
 * parseMeta builds a chat list entry for a room from the same DTOs. The companion's messageType,
 * previewText and miinLinkType are shared by the parsing of messages and of rooms.
 */
package app.chatroom.message

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.chat.AudioContent
import app.chat.ImageContent
import app.chat.LinkDataDto
import app.chat.LinkDto
import app.chat.MessageListDto
import app.chat.RoomDto
import app.chat.TextContent
import app.chat.VideoContent
import app.chatlist.ChatListEntry
import app.chatlist.MessageType
import app.chatlist.MiinLinkType
import app.chatlist.Room
import app.chatroom.message.ChatMessage.MiinLinkMessage.MiinLinkData
import app.model2.BadgeType
import app.share.dto.ShareCommentWrapperDto
import app.share.dto.ShareHashTagDto
import app.share.dto.ShareStoryDto
import app.share.dto.ShareUserDto
import app.ui.listeners.TrendLevel
import app.utils.PreferenceStore
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns the chat API's messages into chat messages and those into the chat room's rows.
 *
 * A message's content holds its payload under the key of its type: "text" (TextContent), "image"
 * (ImageContent), "audio" (AudioContent), "video" (VideoContent) and "miinlink", whose object has
 * the same fields the app sends (type plus storyId, userId, commentId or hashtag).
 */
class ChatMapper : MessageMapper {

    /**
     * One Gson instance is reused by parseMessage and parseText; previewText in the companion has
     * no instance to reach, so it builds its own.
     */
    private val gson = Gson()

    /**
     * Keeps the list's order (newest first) and drops messages that are not in the normal state or
     * whose content cannot be read. The shared cards fetched so far fill the miin links' data; a
     * link whose card has not arrived keeps only its ids. A paging message closes the list while
     * older pages remain.
     */
    override fun parseMessages(
        messageList: MessageListDto,
        storyDtos: List<ShareStoryDto>,
        userDtos: List<ShareUserDto>,
        commentDtos: List<ShareCommentWrapperDto>,
        hashTagDtos: List<ShareHashTagDto>,
    ): List<ChatMessage> {
        // Each message is parsed inside runCatching, so content that cannot be read drops only
        // that message. A type no branch handles also drops out, because parseMessage returns null
        // and mapNotNull discards it. For example, a page of three normal messages whose second
        // has the type "sticker" yields two messages, plus the paging entry if more pages remain.
        val messages = messageList.messages
            .filter { it.state == STATE_NORMAL }
            .mapNotNull { dto ->
                runCatching { parseMessage(dto, storyDtos, userDtos, commentDtos, hashTagDtos) }.getOrNull()
            }
            .toMutableList<ChatMessage>()
        // Because the list is newest first, the paging entry sits in the oldest position; toRow
        // turns it into the Paging row.
        if (!messageList.meta.isEnd) {
            messages.add(ChatMessage.PagingMessage)
        }
        return messages
    }

    private fun parseMessage(
        dto: MessageListDto.MessageDto,
        storyDtos: List<ShareStoryDto>,
        userDtos: List<ShareUserDto>,
        commentDtos: List<ShareCommentWrapperDto>,
        hashTagDtos: List<ShareHashTagDto>,
    ): ChatMessage? {
        // If the author, its data or its avatar is absent in the JSON, these reads throw and
        // parseMessages drops the message.
        val author = dto.data.author
        val nickName = author.data.nickname
        val avatarUrl = author.data.avatar.url
        val avatarThumbnailUrl = author.data.avatar.thumb
        // The message list carries no room id, so the parsed messages leave it empty.
        return when (dto.type) {
            MessageType.TEXT.value -> ChatMessage.PlainTextMessage(
                dto.messageId, dto.data.createAt, author.userId, nickName, avatarUrl, avatarThumbnailUrl,
                parseText(dto.content), ""
            )
            // Width and height are passed through as sent, so the row can size the image before it
            // loads.
            MessageType.IMAGE.value -> gson.fromJson(dto.content, ImageContent::class.java).image.let { image ->
                ChatMessage.ImageMessage(
                    dto.messageId, dto.data.createAt, image.url, author.userId, nickName, avatarUrl,
                    avatarThumbnailUrl, image.width, image.height, ""
                )
            }
            MessageType.AUDIO.value -> gson.fromJson(dto.content, AudioContent::class.java).audio.let { audio ->
                ChatMessage.AudioMessage(
                    dto.messageId, dto.data.createAt, author.userId, nickName, avatarUrl, avatarThumbnailUrl,
                    audio.url, audio.duration, audio.caption, ""
                )
            }
            MessageType.VIDEO.value -> gson.fromJson(dto.content, VideoContent::class.java).video.let { video ->
                ChatMessage.VideoMessage(
                    dto.messageId, dto.data.createAt, video.url, author.userId, nickName, avatarUrl,
                    avatarThumbnailUrl
                )
            }
            MessageType.MIINLINK.value -> {
                // The link type comes from the "type" field inside the "miinlink" object; an
                // unknown or missing type gives UNKNOWN.
                val type = miinLinkType(dto)
                // If the content is not a JSON object, asJsonObject throws here and the whole
                // message is dropped.
                val link = gson.fromJson(dto.content.asJsonObject.get(MessageType.MIINLINK.value), LinkDataDto::class.java)
                // miinLinkData returns null for an UNKNOWN type or for missing ids. The raw
                // content then survives only as UnknownData, which miinLinkRow turns into no row,
                // so such a message is kept among the messages but never drawn.
                val data = miinLinkData(type, link, storyDtos, userDtos, commentDtos, hashTagDtos)
                    ?: MiinLinkData.UnknownData(dto.content.toString())
                ChatMessage.MiinLinkMessage(
                    messageId = dto.messageId,
                    createTime = dto.data.createAt,
                    userId = author.userId,
                    nickName = nickName,
                    avatarUrl = avatarUrl,
                    avatarThumbnailUrl = avatarThumbnailUrl,
                    type = type,
                    miinLinkData = data
                )
            }
            else -> null
        }
    }

    /**
     * Joins the text elements; an element whose data carries a url becomes a tappable LinkSpan.
     */
    private fun parseText(content: JsonElement): SpannableString {
        val builder = SpannableStringBuilder()
        // Example: the elements "see " and "here" (the second with data holding a url) give "see
        // here" with a LinkSpan over offsets 4 to 8.
        gson.fromJson(content, TextContent::class.java).text.forEach { element ->
            val start = builder.length
            builder.append(element.text)
            // Gson leaves data null when an element has none.
            val data: JsonElement? = element.data
            // Data that is missing, is not an object, or has no url leaves the element as plain
            // text.
            if (data != null && data.isJsonObject && data.asJsonObject.has("url")) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge out of the link.
                builder.setSpan(
                    LinkSpan(gson.fromJson(data, LinkDto::class.java)),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannableString(builder)
    }

    private fun miinLinkData(
        type: MiinLinkType,
        link: LinkDataDto,
        storyDtos: List<ShareStoryDto>,
        userDtos: List<ShareUserDto>,
        commentDtos: List<ShareCommentWrapperDto>,
        hashTagDtos: List<ShareHashTagDto>,
    ): MiinLinkData? = when (type) {
        // A story link with no storyId yields null and therefore UnknownData. Without a matching
        // card, only the id is filled, and this is the form miinLinkRow shows as a shimmer. A
        // trend level value that no TrendLevel matches becomes null, and the cover falls back to
        // the video thumbnail.
        MiinLinkType.STORY -> link.storyId?.let { storyId ->
            storyDtos.firstOrNull { it.storyId == storyId }?.let { story ->
                MiinLinkData.StoryData(
                    storyId = storyId,
                    url = story.url,
                    trendLevel = story.data?.trendLevel?.let { level -> TrendLevel.entries.firstOrNull { it.value == level } },
                    authorName = story.data?.author?.data?.nickname,
                    createAt = story.data?.createAt,
                    title = story.data?.title,
                    coverUrl = story.data?.let { it.cover?.url ?: it.video?.thumb },
                    isNormalState = story.state == STATE_NORMAL
                )
            } ?: MiinLinkData.StoryData(storyId)
        }
        // The user card is matched on userId; its state alone decides isNormalState.
        MiinLinkType.USER -> link.userId?.let { userId ->
            userDtos.firstOrNull { it.userId == userId }?.let { user ->
                MiinLinkData.UserData(
                    userId = userId,
                    url = user.url,
                    name = user.data?.userName,
                    nickName = user.data?.nickName,
                    avatarUrl = user.data?.avatar?.url,
                    isNormalState = user.state == STATE_NORMAL
                )
            } ?: MiinLinkData.UserData(userId)
        }
        // A comment link needs both ids. Its card must match the story id and the comment id
        // together, and it counts as normal only if both the comment and its story are normal.
        MiinLinkType.COMMENT -> {
            val storyId = link.storyId
            val commentId = link.commentId
            if (storyId == null || commentId == null) {
                null
            } else {
                commentDtos.firstOrNull { it.story.storyId == storyId && it.comment.commentId == commentId }?.let { card ->
                    val story = card.story
                    val comment = card.comment
                    MiinLinkData.CommentData(
                        storyId = storyId,
                        commentId = commentId,
                        url = comment.url,
                        commentAuthorName = comment.data?.author?.data?.nickname,
                        commentText = comment.data?.text,
                        commentAudioUrl = comment.data?.audio?.url,
                        commentPictureUrl = comment.data?.image?.url,
                        storyPictureUrl = story.data?.let { it.cover?.url ?: it.video?.thumb },
                        storyAudioUrl = story.data?.audio?.url,
                        storyTitle = story.data?.title,
                        isNormalState = comment.state == STATE_NORMAL && story.state == STATE_NORMAL
                    )
                } ?: MiinLinkData.CommentData(storyId, commentId)
            }
        }
        // The hashtag card is matched on an exact, case-sensitive tag string.
        MiinLinkType.HASHTAG -> link.hashtag?.let { hashTag ->
            hashTagDtos.firstOrNull { it.tag == hashTag }?.let { card ->
                MiinLinkData.HashTagData(
                    hashTag = hashTag,
                    url = card.url,
                    tag = card.tag,
                    storyCount = card.data?.storyCount,
                    imagesUrl = card.data?.imageList?.map { it.url },
                    isNormalState = card.state == STATE_NORMAL
                )
            } ?: MiinLinkData.HashTagData(hashTag)
        }
        // UNKNOWN returns null, so parseMessage stores the raw content as UnknownData.
        MiinLinkType.UNKNOWN -> null
    }

    /**
     * Rows keep the messages' order (newest first; the chat list is drawn reversed, so the next
     * row is the one shown above). Messages with a negative id are the user's own pending ones.
     * The date opens each day, the name opens each run of one sender, and a run's messages of the
     * same minute show the time only on the newest one.
     */
    override fun wrapMessages(messages: List<ChatMessage>): List<Message2> {
        // When no user id is stored, -1 comes back, and then only pending messages with negative
        // ids count as the user's own.
        val myUserId = PreferenceStore.getLong(null, "user_id", -1L)
        // Videos and UnknownData links produce no row, so the neighbour indices below count rows,
        // not messages. A pending message with id -3 counts as the user's own even before the
        // server has assigned it an id.
        val rows = messages.mapNotNull { toRow(it, it.id < 0 || it.userId == myUserId) }
        val dayFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val minuteFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // Index + 1 is the older row, which is drawn above; index - 1 is the newer row, drawn
        // below.
        rows.forEachIndexed { index, row ->
            if (row !is ChatMessageItem) return@forEachIndexed
            val above = rows.getOrNull(index + 1)
            val below = rows.getOrNull(index - 1)
            // Times are in seconds.
            row.showDate = above !is ChatMessageItem ||
                dayFormat.format(above.time * 1000) != dayFormat.format(row.time * 1000)
            // A null row above compares as a different sender, so the top row shows its name.
            row.showName = row.showDate || above?.userId != row.userId
            // Example: one sender at 12:05:10 and 12:05:40. For the older row, the row below is
            // the newer one in the same minute, so the older row hides its time and only the
            // newest keeps it.
            if (below is ChatMessageItem && below.userId == row.userId &&
                minuteFormat.format(below.time * 1000) == minuteFormat.format(row.time * 1000)
            ) {
                row.hideTime()
            }
        }
        // The date, name and time flags were set by mutating the row objects in place, so the
        // returned rows carry them.
        return rows
    }

    /**
     * Only the sender's own variants take sendStatus, so pending or failed messages can show their
     * state.
     */
    private fun toRow(message: ChatMessage, isMe: Boolean): Message2? = when (message) {
        is ChatMessage.PlainTextMessage -> if (isMe) {
            PlainTextMessage(
                message.messageId, message.createTime, message.userId, message.nickName, message.avatarUrl,
                message.text, message.sendStatus
            )
        } else {
            OtherPlainText(
                message.messageId, message.userId, message.createTime, message.nickName, message.avatarUrl,
                message.text
            )
        }
        is ChatMessage.ImageMessage -> if (isMe) {
            MeImageMessage(
                id = message.messageId,
                userId = message.userId,
                time = message.createTime,
                nickName = message.nickName,
                avatarUrl = message.avatarUrl,
                width = message.width,
                height = message.height,
                imageUrl = message.url,
                state = message.sendStatus
            )
        } else {
            OtherImageMessage(
                message.messageId, message.userId, message.createTime, message.nickName, message.avatarUrl,
                message.url, message.width, message.height
            )
        }
        is ChatMessage.AudioMessage -> {
            // A null or empty caption becomes Empty, so no caption text is shown for it.
            val caption = message.caption?.takeIf { it.isNotEmpty() }?.let { LoadState.Success(it) } ?: LoadState.Empty
            if (isMe) {
                MeAudioMessage(
                    id = message.messageId,
                    nickName = message.nickName,
                    avatarUrl = message.avatarUrl,
                    userId = message.userId,
                    time = message.createTime,
                    audioUrl = message.url,
                    duration = message.duration,
                    caption = caption,
                    state = message.sendStatus
                )
            } else {
                OtherAudioMessage(
                    message.messageId, message.userId, message.createTime, message.nickName, message.avatarUrl,
                    message.url, message.duration, caption
                )
            }
        }
        is ChatMessage.MiinLinkMessage -> miinLinkRow(message, isMe)
        // No chat row shows a video.
        is ChatMessage.VideoMessage -> null
        // The paging entry maps to the single Paging row, whatever isMe is.
        ChatMessage.PagingMessage -> Paging
    }

    /**
     * A link whose card has not arrived yet shows a shimmer; a card that is no longer in the
     * normal state shows its url as link text; any other card shows as the card.
     */
    private fun miinLinkRow(message: ChatMessage.MiinLinkMessage, isMe: Boolean): Message2? {
        val data = message.miinLinkData
        // UnknownData, or any other data type, returns no row here.
        val (isNormalState, url) = when (data) {
            is MiinLinkData.StoryData -> data.isNormalState to data.url
            is MiinLinkData.UserData -> data.isNormalState to data.url
            is MiinLinkData.CommentData -> data.isNormalState to data.url
            is MiinLinkData.HashTagData -> data.isNormalState to data.url
            else -> return null
        }
        val id = message.messageId
        val time = message.createTime
        val userId = message.userId
        val nickName = message.nickName
        val avatarUrl = message.avatarUrl
        val state = message.sendStatus
        return when {
            // A null state marks id-only data whose card has not been fetched yet.
            isNormalState == null -> if (isMe) {
                MeMiinLinkShimmer(id = id, time = time, userId = userId, nickName = nickName, avatarUrl = avatarUrl, linkType = message.type)
            } else {
                OtherMiinLinkShimmer(id = id, time = time, userId = userId, nickName = nickName, avatarUrl = avatarUrl, linkType = message.type)
            }
            isNormalState == false -> if (isMe) {
                // A null url shows as empty link text.
                LinkTextMessage(id, time, userId, nickName, avatarUrl, SpannableString(url ?: ""), data, state)
            } else {
                OtherMiinLinkText(id = id, time = time, userId = userId, nickName = nickName, avatarUrl = avatarUrl, url = SpannableString(url ?: ""), linkData = data)
            }
            // From this branch on, only cards in the normal state remain, and each is shown with
            // its own card type.
            data is MiinLinkData.StoryData -> if (isMe) {
                StoryMessage(
                    id, userId, state, time, nickName, avatarUrl, data.storyId, data.trendLevel, data.authorName,
                    data.createAt, data.title, data.coverUrl
                )
            } else {
                OtherMiinStory(
                    id, userId, time, nickName, avatarUrl, data.storyId, data.trendLevel, data.authorName,
                    data.createAt, data.title, data.coverUrl
                )
            }
            data is MiinLinkData.UserData -> if (isMe) {
                UserMessage(id, userId, state, time, nickName, avatarUrl, data.userId, data.name, data.nickName, data.avatarUrl)
            } else {
                OtherMiinUser(id, userId, time, nickName, avatarUrl, data.userId, data.name, data.nickName, data.avatarUrl)
            }
            data is MiinLinkData.CommentData -> if (isMe) {
                MeMiinComment(
                    id = id, userId = userId, state = state, time = time, nickName = nickName, avatarUrl = avatarUrl,
                    storyId = data.storyId, commentId = data.commentId, commentAuthorName = data.commentAuthorName,
                    commentText = data.commentText, commentAudioUrl = data.commentAudioUrl,
                    commentPictureUrl = data.commentPictureUrl, storyPictureUrl = data.storyPictureUrl,
                    storyAudioUrl = data.storyAudioUrl, storyTitle = data.storyTitle
                )
            } else {
                OtherMiinComment(
                    id, userId, time, nickName, avatarUrl, data.storyId, data.commentId, data.commentAuthorName,
                    data.commentText, data.commentAudioUrl, data.commentPictureUrl, data.storyPictureUrl,
                    data.storyAudioUrl, data.storyTitle
                )
            }
            data is MiinLinkData.HashTagData -> {
                // At most three image urls are used; missing positions become null and any extra
                // urls are ignored.
                val images = data.imagesUrl.orEmpty()
                if (isMe) {
                    MeMiinHashTag(
                        id = id, userId = userId, state = state, time = time, nickName = nickName, avatarUrl = avatarUrl,
                        hashTag = data.hashTag, tag = data.tag, storyCount = data.storyCount,
                        imageOneUrl = images.getOrNull(0), imageTwoUrl = images.getOrNull(1),
                        imageThreeUrl = images.getOrNull(2)
                    )
                } else {
                    OtherMiinHashTag(
                        id = id, userId = userId, time = time, nickName = nickName, avatarUrl = avatarUrl,
                        hashTag = data.hashTag, tag = data.tag, storyCount = data.storyCount,
                        imageOneUrl = images.getOrNull(0), imageTwoUrl = images.getOrNull(1),
                        imageThreeUrl = images.getOrNull(2)
                    )
                }
            }
            else -> null
        }
    }

    /**
     * The room's other member and its latest message that is not invalid.
     */
    override fun parseMeta(roomDto: RoomDto): ChatListEntry {
        val author = roomDto.data.author
        // This takes the first entry, in list order, whose type is not "invalid". A type the enum
        // does not know, such as "sticker", still passes this filter, but messageType then reports
        // it as INVALID.
        val latest = roomDto.data.messages.firstOrNull { it.type != MessageType.INVALID.value }
        // With no usable latest message, the preview text is null and both types fall back to
        // INVALID and UNKNOWN.
        return Room(
            roomId = roomDto.roomId,
            avatarUrl = author.data.avatar.url,
            thumbnailUrl = author.data.avatar.thumb,
            nickName = author.data.nickname,
            isRead = roomDto.data.isRead,
            messageType = latest?.let { messageType(it) } ?: MessageType.INVALID,
            message = latest?.let { previewText(it) },
            timestamp = roomDto.data.time,
            userName = author.data.username,
            badge = BadgeType.fromValue(author.data.badge),
            userId = author.userId,
            miinLinkType = latest?.let { miinLinkType(it) } ?: MiinLinkType.UNKNOWN
        )
    }

    companion object {
        /**
         * This is the state string that every message, card, comment and story is compared with.
         */
        private const val STATE_NORMAL = "normal"

        /** Unknown type strings count as INVALID. */
        fun messageType(message: MessageListDto.MessageDto): MessageType =
            MessageType.entries.firstOrNull { it.value == message.type } ?: MessageType.INVALID

        /** The text of a text message, its elements joined; empty for other messages. */
        fun previewText(message: MessageListDto.MessageDto): String =
            if (message.type == MessageType.TEXT.value) {
                // If the content cannot be read as a TextContent, the preview is an empty string
                // instead of an exception.
                runCatching { Gson().fromJson(message.content, TextContent::class.java).text.joinToString("") { it.text } }
                    .getOrDefault("")
            } else {
                ""
            }

        /** The link type of a miin link message; UNKNOWN for other messages or unknown types. */
        fun miinLinkType(message: MessageListDto.MessageDto): MiinLinkType {
            if (message.type != MessageType.MIINLINK.value) return MiinLinkType.UNKNOWN
            // A content that is not an object, or a missing "miinlink" object or "type" field,
            // throws inside runCatching and gives null, which maps to UNKNOWN.
            val type = runCatching {
                message.content.asJsonObject.getAsJsonObject(MessageType.MIINLINK.value).get("type").asString
            }.getOrNull()
            return MiinLinkType.entries.firstOrNull { it.value == type } ?: MiinLinkType.UNKNOWN
        }
    }
}
