/*
 * Binds one chat room row: avatar, read badge, nickname, golden badge, and a subtitle made of a
 * message preview plus a relative time. The preview comes from the message type, and for links
 * from the link type. The subtitle is a SpannableString: the message part is black, bold when
 * unread, and the time part is drawn smaller. Taps go through DispatchingClickListener with this
 * holder and the bound item.
 */
package chatlist.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.chatlist.ChatRoomItem
import app.chatlist.MessageType
import app.chatlist.MiinLinkType
import app.chatlist.RoomModel
import app.listeners.DispatchingClickListener
import app.model2.BadgeType
import app.ui.bindings.CardItemBinding
import app.ui.util.ImageScaleType
import app.ui.util.getItemString
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import tw.welvivel.miin.R

internal class ChatListItemViewHolder internal constructor(
    private val binding: CardItemBinding,
    @JvmField val controller: ChatListContract,
) : BaseChatViewHolder(binding) {
    /**
     * Built on first bind with the item view's context, then reused each time this holder is
     * rebound.
     */
    private val dateFormatter = lazy { RelativeTimeFormatterImpl(itemView.context) }

    /**
     * Bind ViewHolder with Model
     */
    override fun bind(chatRoomItem: ChatRoomItem) {
        val context = itemView.context
        val resource: Resources = itemView.resources
        // Items that are not RoomModel return at once, so the views keep whatever was bound last.
        val room = chatRoomItem as? RoomModel ?: return

        // An empty or whitespace-only URL loads the local placeholder instead of making a request.
        if (room.avatarUrl.isBlank()) {
            binding.ivAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
        } else {
            binding.ivAvatar.loadUrlWithPlaceholders(room.avatarUrl, scaleType = ImageScaleType.CENTER_CROPPED)
        }
        binding.badge.setImageResource(if (room.isRead) R.drawable.notification_readed else R.drawable.notification_unread)

        // Text and unlisted types show the raw message. Image, video and audio fill a format
        // string with the nickname. Link messages use a fixed string for each link type, and
        // UNKNOWN falls back to the raw message.
        val message =
            when (room.messageType) {
                MessageType.TEXT -> room.message
                MessageType.IMAGE -> getItemString(R.string.chatlist_message_image, room.nickName)
                MessageType.VIDEO -> getItemString(R.string.chatlist_message_video, room.nickName)
                MessageType.AUDIO -> getItemString(R.string.chatlist_message_audio, room.nickName)
                MessageType.MIINLINK ->
                    when (room.miinLinkType) {
                        MiinLinkType.USER ->
                            getItemString(R.string.chatlist_message_miinlink_user)
                        MiinLinkType.STORY ->
                            getItemString(R.string.chatlist_message_miinlink_story)
                        MiinLinkType.COMMENT ->
                            getItemString(R.string.chatlist_message_miinlink_comment)
                        MiinLinkType.HASHTAG ->
                            getItemString(R.string.chatlist_message_miinlink_hashtag)
                        MiinLinkType.UNKNOWN -> room.message
                    }
                else -> room.message
            }

        // room.time is read as seconds; for example 1700000000 becomes 1700000000000 ms. For
        // message "Hi" formatted as "5m", timeText is "Hi 5m", with the message spans over 0..2.
        val timeText = message + " " + dateFormatter.value.formatMillis(room.time * 1000L)

        val spannableString = SpannableString(timeText)
        if (!room.isRead) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                message.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // 製作與其值相對應的特殊格式的 text，且在尾端補上格式化的 date
        spannableString.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resource, R.color.black, null)),
            0,
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // Shrinks everything after the message to 90%, including the separating space. In the "Hi
        // 5m" example that is 2..5.
        spannableString.setSpan(
            RelativeSizeSpan(0.9f),
            message.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.title.text = room.nickName
        binding.subtitle.text = spannableString
        // The golden mark shows only for BadgeType.Golden and is hidden for every other badge.
        binding.ivGoldenV.isVisible = room.badge == BadgeType.Golden

        // A new listener is set on each bind, replacing the one from this holder's previous item.
        binding.root.setOnClickListener(DispatchingClickListener(this, chatRoomItem, 1))
    }
}
