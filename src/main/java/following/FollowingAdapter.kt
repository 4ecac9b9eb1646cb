package following

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import chatlist.ui.ModelClickListener
import app.feed.ActionClickListener
import app.following.list.FollowingItem
import app.following.list.HashtagModel
import app.following.list.UserModel
import app.model2.FollowRelation
import tw.welvivel.miin.R
import app.ui.binding2.CardItemBinding
import app.ui.util.ImageScaleType
import uiutil.loadResourceImage
import uiutil.loadUrlWithPlaceholders

/**
 * Binds UserModel and HashtagModel items into the same card layout. Any other FollowingItem type
 * leaves the recycled card exactly as it was last bound.
 */
class FollowingAdapter(private val controller: FollowingActions) :
    ListAdapter<FollowingItem, FollowingViewHolder>(FollowingDiffCallback.diffCallback) {

    override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            val rootBinding = holder.binding
            if (item is UserModel) {
                // Both branches set the visibility of both avatar views, so a recycled card never
                // shows two avatars. Invisible keeps the layout space.
                rootBinding.ivHashtagAvatar.isInvisible = true
                rootBinding.ivAvatar.isVisible = true

                // With no avatar URL, the placeholder is loaded explicitly so the recycled view
                // does not keep a previous user's image.
                if (item.avatarUrl.isNotEmpty()) {
                    rootBinding.ivAvatar.loadUrlWithPlaceholders(
                        item.avatarUrl,
                        scaleType = ImageScaleType.CENTER_CROPPED
                    )
                } else {
                    rootBinding.ivAvatar.loadResourceImage(
                        drawableRes = R.drawable.ic_placeholder_avatar,
                        scaleType = ImageScaleType.CENTER_CROPPED
                    )
                }

                rootBinding.tvUserName.text = item.nickName
                rootBinding.tvDesc.text = "@${item.userName}"
                // The approve controls appear only while the relation is Reviewing.
                rootBinding.approveGroup.isVisible = item.relation == FollowRelation.Reviewing

                rootBinding.tvReject.setOnClickListener(ActionClickListener(holder, item, 1))
                rootBinding.root.setOnClickListener(ModelClickListener(holder, item, 2))
            } else if (item is HashtagModel) {
                rootBinding.ivHashtagAvatar.isVisible = true
                rootBinding.ivAvatar.isInvisible = true
                rootBinding.tvUserName.text = item.hashtag

                // Gone rather than invisible, so a hashtag card takes no space for the approve
                // controls.
                rootBinding.approveGroup.isGone = true
                rootBinding.tvDesc.text = rootBinding.tvDesc.context.getString(R.string.following_hashtag)

                rootBinding.root.setOnClickListener(HashtagItemClickListener(holder, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder {
        val rootBinding = CardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FollowingViewHolder(rootBinding, controller)
    }
}
