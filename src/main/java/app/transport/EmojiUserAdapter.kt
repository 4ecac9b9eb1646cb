/*
 * Binds the users who reacted into rows showing avatar, nickname, handle with remaining audio
 * time, a golden badge and a follow-relation button. Rows are diffed with EmojiUserDiff. Every
 * holder gets the Transport controller as its callbacks. On bind, the adapter asks the controller
 * about playback state with isOpen and getChannel, then passes the holder to addListener and
 * setCodec. When a holder is recycled, onViewRecycled passes it to setListener.
 */
package app.transport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import app.analytics2.AnalyticsHelpers
import app.binding2.ProfileHeaderBinding
import app.model2.BadgeType
import app.model2.FollowRelation
import app.listeners.ItemClickListener
import app.ui.listeners.AvatarClickListener
import app.ui.listeners.UserClickListener
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import app.utils.PreferenceStore
import emojilist.UserModel
import tw.welvivel.miin.R

/**
 * The same controller instance is handed to every holder this adapter creates.
 */
class EmojiUserAdapter(val controller: Transport) :
    ListAdapter<UserModel, EmojiViewHolder>(EmojiUserDiff) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EmojiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_user_viewholder, parent, false)
        val avatar: ShapeableImageView = view.findRequiredView(R.id.ivAvatar)
        val badge: ImageView = view.findRequiredView(R.id.ivGoldenV)
        val coverIcon: ImageView = view.findRequiredView(R.id.ivPrivate)
        val playing: LottieAnimationView = view.findRequiredView(R.id.playing)
        val actionIcon: AppCompatImageView = view.findRequiredView(R.id.playingDefault)
        val imageContainer: FrameLayout = view.findRequiredView(R.id.playingLayout)
        val nameText: TextView = view.findRequiredView(R.id.tvAudio)
        val subtitleText: TextView = view.findRequiredView(R.id.tvNickname)
        val countText: TextView = view.findRequiredView(R.id.tvRelation)
        val bioText: TextView = view.findRequiredView(R.id.tvUserName)
        val binding =
            ProfileHeaderBinding(
                view as ConstraintLayout,
                avatar,
                badge,
                coverIcon,
                playing,
                actionIcon,
                imageContainer,
                nameText,
                subtitleText,
                countText,
                bioText,
            )
        return EmojiViewHolder(
            binding = binding,
            callbacks = controller,
        )
    }

    override fun onBindViewHolder(
        holder: EmojiViewHolder,
        position: Int,
    ) {
        val item = getItem(position) ?: return
        // Holders are reused, so the bound item on the holder is replaced at every bind.
        holder.item = item
        holder.binding.avatar.loadUrlWithPlaceholders(item.avatarUrl, 0, 0, ImageScaleType.CENTER_CROPPED)
        // Gray wave icon when the user's audio URL is null or empty, the colored one otherwise.
        holder.binding.actionIcon.setImageResource(if (item.audioUrl.isNullOrEmpty()) R.drawable.icon_sound_wave_gray else R.drawable.icon_sound_wave)
        // Playing state is recomputed on each bind, so a reused row does not keep the previous
        // user's state.
        holder.updatePlayingState(holder.callbacks.isOpen(item.audioUrl))
        holder.binding.subtitleText.text = item.nickName
        if (item.badge == BadgeType.Golden) {
            holder.binding.badge.visibility = View.VISIBLE
        } else {
            holder.binding.badge.visibility = View.GONE
        }
        val playChannel = holder.callbacks.getChannel(item.audioUrl)
        val usernameText =
            buildString {
                append("@${item.username}")
                // The remaining-time suffix is added only when a channel exists for this URL and
                // total minus currentPosition is nonzero. For example, total 30000 and position
                // 12000 gives "@name・-" followed by formatDuration(18000).
                if (playChannel != null && playChannel.total - playChannel.currentPosition != 0L) {
                    append("・-")
                    append(AnalyticsHelpers.formatDuration(playChannel.total - playChannel.currentPosition))
                }
            }

        holder.binding.bioText.text = usernameText
        // coverIcon and nameText are hidden on every bind.
        holder.binding.coverIcon.visibility = View.GONE
        holder.binding.nameText.visibility = View.GONE
        // A Blocking relation hides the relation button entirely; every other relation shows and
        // styles it from the relation's resources.
        if (item.relation != FollowRelation.Blocking) {
            // The stored user_id preference, or -1 when absent, is compared with the row's userId;
            // the button is hidden only on a matching row.
            val currentUserId =
                PreferenceStore.instance.getLong(
                    holder.binding.root.context,
                    "user_id",
                    -1L,
                )
            holder.binding.countText.visibility = if (currentUserId != item.userId) View.VISIBLE else View.GONE
            holder.binding.countText.text = holder.binding.root.context.getString(item.relation.textRes)
            holder.binding.countText.setTextColor(
                ResourcesCompat.getColor(
                    holder.binding.countText.context.resources,
                    item.relation.textColorRes,
                    null,
                ),
            )
            holder.binding.countText.setBackgroundResource(item.relation.backgroundRes)
            // The handler captures this bind's item: None triggers follow, and any other relation
            // reaching here triggers unfollow. It is replaced on every bind, so a reused view acts
            // on its current user.
            holder.binding.countText.setOnClickListener {
                if (item.relation == FollowRelation.None) {
                    holder.callbacks.follow(item.userId)
                } else {
                    holder.callbacks.unfollow(item.userId)
                }
            }
        } else {
            holder.binding.countText.visibility = View.GONE
        }
        holder.binding.imageContainer.setOnClickListener(UserClickListener(item, holder, 2))
        holder.binding.avatar.setOnClickListener(AvatarClickListener(item, holder, 2))
        // These two calls run on every bind, including rebinds of a holder that was never
        // recycled.
        holder.callbacks.addListener(holder)
        holder.callbacks.setCodec(holder)
        holder.binding.root.setOnClickListener(ItemClickListener(holder, item, 2))
    }

    /**
     * Runs when RecyclerView recycles the holder; it passes the holder to controller.setListener.
     */
    override fun onViewRecycled(holder: EmojiViewHolder) {
        controller.setListener(holder)
    }
}
