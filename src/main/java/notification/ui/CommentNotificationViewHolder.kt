/*
 * Renders one notification row: the avatar or a placeholder, a read or unread marker, a message
 * built from a string-resource key and its arguments with a bold span, and a relative time. Each
 * bind first reports the item to NotificationActions.markAsRead. Row clicks are then routed to
 * onItemClick.
 */
package notification.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import app.notification.base.Notification
import app.notification.base.NotificationItem
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.utils.RelativeTimeFormatterImpl
import tw.welvivel.miin.R
import tw.welvivel.miin.notification.databinding.NotificationCommentViewHolderBinding

class CommentNotificationViewHolder(
    val binding: NotificationCommentViewHolderBinding,
    private val controller: NotificationActions
) : NotificationViewHolder(binding) {

    /**
     * Lazy, so itemView.context is read on the first bind; the same formatter is then reused for
     * every rebind of this holder.
     */
    private val timeFormatter by lazy {
        RelativeTimeFormatterImpl(
            itemView.context
        )
    }

    override fun bind(item: NotificationItem) {
        val context = itemView.context

        // Items that are not a Notification leave the row showing whatever it last bound, since
        // nothing is reset before this return.
        val notification = item as? Notification ?: return

        // Runs on every bind, including rebinds after scrolling, so the receiver gets repeated
        // calls for the same item.
        controller.markAsRead(notification)

        val image = notification.image
        // A null or blank URL falls back to the local placeholder, cropped and rounded the same
        // way as a loaded avatar.
        if (image == null || image.isBlank()) {
            binding.ivAvatar.loadResourceImage(
                R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED,
                binding.root.context.resources.getDimensionPixelSize(R.dimen.corner_radius_avatar)
            )
        } else {
            binding.ivAvatar.loadUrlWithPlaceholders(
                image,
                scaleType = ImageScaleType.CENTER_CROPPED,
                radius = binding.root.context.resources.getDimensionPixelSize(R.dimen.corner_radius_avatar)
            )
        }

        binding.ivIsRead.setImageResource(
            if (notification.isRead) R.drawable.notification_readed
            else R.drawable.notification_unread
        )

        // locKey names a string resource looked up at runtime. An unknown key gives id 0, which,
        // like a formatting failure, gives empty text.
        val commentText = try {
            // locArgs fill the resource's placeholders in order, so the first argument goes to
            // %1$s.
            context.getString(
                context.resources.getIdentifier(
                    notification.locKey,
                    "string",
                    context.packageName
                ).takeIf { it != 0 } ?: throw Resources.NotFoundException(notification.locKey),
                *notification.locArgs.toTypedArray()
            )
        } catch (e: Exception) {
            ""
        }

        // The timestamp is taken as seconds: 90 becomes 90000 milliseconds before formatting.
        val time =
            timeFormatter.formatMillis(
                notification.timestamp * 1000
            )

        val spannedComment = SpannableString(commentText).apply {
            // The plain-text category bolds the whole message. Any other category bolds only the
            // first occurrence of the first locArg: for arguments ["abc"] and the text "abc
            // replied", the span covers 0 to 3. Nothing is bolded when that argument is missing or
            // does not appear in the text.
            when (notification.category) {
                "push_notification_sub_title_custom_plain_text" -> {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {
                    // extract name in bold
                    notification.locArgs.firstOrNull()?.let { name ->
                        commentText.indexOf(name).takeIf { it != -1 }?.let { nameAt ->
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                nameAt, nameAt + name.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            setSpan(
                RelativeSizeSpan(0.9F),
                commentText.length, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvComment.text = spannedComment
        binding.tvTime.text = time
        // Reassigned on each bind, so the listener captures the item now shown and not one from an
        // earlier bind of this recycled holder.
        binding.root.setOnClickListener {
            controller.onItemClick(item)
        }
    }

    companion object {
        /**
         * Matches RecyclerView's default view type of 0, which the adapter does not override.
         */
        const val VIEW_TYPE = 0
    }
}
