/*
 * Binds following-list entries to one shared card layout, branching on whether the entry is a user
 * or a hashtag. onCreateViewHolder inflates the card and hands each holder the controller given to
 * the adapter. onBindViewHolder then sets the divider, thumbnail and group visibility on every
 * bind, because a recycled holder may carry the other type's state. User rows get listener objects
 * on the status view and on the row. Hashtag rows call the holder's controller directly with the
 * tag text.
 */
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
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders

class FollowingAdapter(private val controller: FollowingActions) :
    ListAdapter<FollowingItem, FollowingViewHolder>(FollowingDiffCallback.diffCallback) {

    override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
        val item = getItem(position)
        // Null entries are skipped without touching the holder's views.
        if (item != null) {
            val rootBinding = holder.binding
            if (item is UserModel) {
                // isInvisible hides the divider but keeps its layout space, so user and hashtag
                // rows keep the same geometry.
                rootBinding.divider.isInvisible = true
                rootBinding.thumbnail.isVisible = true

                // A null or empty avatar URL falls back to the placeholder drawable, so the
                // thumbnail never keeps an image from an earlier bind.
                if (!item.avatarUrl.isNullOrEmpty()) {
                    rootBinding.thumbnail.loadUrlWithPlaceholders(
                        item.avatarUrl,
                        scaleType = ImageScaleType.CENTER_CROPPED
                    )
                } else {
                    rootBinding.thumbnail.loadResourceImage(
                        resId = R.drawable.ic_placeholder_avatar,
                        scaleType = ImageScaleType.CENTER_CROPPED
                    )
                }

                rootBinding.titleView.text = item.nickName
                rootBinding.subtitleView.text = "@${item.userName}"
                // The group is shown only for a Reviewing relation and hidden for every other
                // relation.
                rootBinding.group.isVisible = item.relation == FollowRelation.Reviewing

                // Listeners are rebuilt on each bind so they capture the current item rather than
                // one from an earlier bind.
                rootBinding.statusView.setOnClickListener(ActionClickListener(holder, item, 1))
                rootBinding.root.setOnClickListener(ModelClickListener(holder, item, 2))
            } else if (item is HashtagModel) {
                rootBinding.divider.isVisible = true
                rootBinding.thumbnail.isInvisible = true
                rootBinding.titleView.text = item.hashtag

                // isGone removes the group from layout entirely for hashtag rows.
                rootBinding.group.isGone = true
                rootBinding.subtitleView.text = rootBinding.subtitleView.context.getString(R.string.following_hashtag)

                rootBinding.root.setOnClickListener { holder.controller.onHashtagClick(item.hashtag) }
            }
        }
    }

    /**
     * viewType is not used, so both item kinds share one inflated layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder {
        val rootBinding = CardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FollowingViewHolder(rootBinding, controller)
    }
}
