/*
 * Turns a list of FollowerModel items into RecyclerView rows by inflating the item_follower layout
 * and filling each row's avatar, name, relation date and two action buttons. FollowerDiff supplies
 * row identity and change detection, so a newly submitted list rebinds only the rows that changed.
 * Each click is forwarded, through the holder, to the FollowerActions passed in, and the adapter
 * keeps no state of its own beyond the current list. A Reviewing row shows both approve and
 * reject. Any other relation hides approve and turns the second button into remove.
 */
package follower.list.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewBinder
import com.google.android.material.imageview.ShapeableImageView
import databinding.ItemFollowerBinding
import app.followerlist.FollowerModel
import app.model2.FollowRelation
import tw.welvivel.miin.R
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders

internal class FollowerAdapter(
    private val controller: FollowerActions,
) : ListAdapter<FollowerModel, RecyclerView.ViewHolder>(FollowerDiff.itemCallback) {
    /**
     * viewType is never read, so every row comes from the same layout. id is reassigned before
     * each lookup, so if a child is absent the lookups stop there and the exception names that
     * first missing view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follower, parent, false)
        var id = R.id.ivAvatar
        val ivAvatar = ViewBinder.findChildViewById(view, id) as ShapeableImageView?
        if (ivAvatar != null) {
            id = R.id.tvApprove
            val tvApprove = ViewBinder.findChildViewById(view, id) as TextView?
            if (tvApprove != null) {
                id = R.id.tvReject
                val tvReject = ViewBinder.findChildViewById(view, id) as TextView?
                if (tvReject != null) {
                    id = R.id.tvRelationDate
                    val tvRelationDate = ViewBinder.findChildViewById(view, id) as TextView?
                    if (tvRelationDate != null) {
                        id = R.id.tvUserName
                        val tvUserName = ViewBinder.findChildViewById(view, id) as TextView?
                        if (tvUserName != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // that type or the cast throws.
                            val binding =
                                ItemFollowerBinding(
                                    view as ConstraintLayout,
                                    ivAvatar,
                                    tvApprove,
                                    tvReject,
                                    tvRelationDate,
                                    tvUserName,
                                )
                            return FollowerViewHolder(binding, controller)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout lacking tvRelationDate
        // passes the first three checks, fails there, and reports that resource's name.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder above.
        val holder = h as FollowerViewHolder
        val item = getItem(position) ?: return
        holder.binding.apply {
            val avatar = item.avatarUrl
            // An empty URL falls back to the bundled placeholder avatar instead of a network load;
            // both paths center-crop.
            if (avatar.isNotEmpty()) {
                ivAvatar.loadUrlWithPlaceholders(item.avatarUrl, scaleType = ImageScaleType.CENTER_CROPPED)
            } else {
                ivAvatar.loadResourceImage(R.drawable.ic_placeholder_avatar, scaleType = ImageScaleType.CENTER_CROPPED)
            }
            // The timestamp is converted once. Its year, month and day are then passed as separate
            // strings to whichever format string applies.
            val relationDate = holder.formatter.toDateTime(item.relationCreateTimestamp)
            // A pending request shows its request date; any other relation shows when following
            // started.
            tvRelationDate.text =
                if (item.relation == FollowRelation.Reviewing) {
                    root.context.getString(
                        R.string.follower_request_date,
                        relationDate.year.toString(),
                        relationDate.month.toString(),
                        relationDate.day.toString(),
                    )
                } else {
                    root.context.getString(
                        R.string.follower_list_start_following,
                        relationDate.year.toString(),
                        relationDate.month.toString(),
                        relationDate.day.toString(),
                    )
                }
            tvUserName.text = item.userName
            // The same button reads as reject for a pending request and as remove otherwise.
            tvReject.text =
                tvReject.context.getString(
                    if (item.relation == FollowRelation.Reviewing) R.string.channel_follow_request_reject else R.string.channel_member_list_remove_member,
                )
            // Set on every bind, not only when showing, because a recycled holder may still carry
            // the previous row's visibility.
            tvApprove.isVisible = item.relation == FollowRelation.Reviewing
            // Listeners are replaced on each bind and capture this item, so a recycled row reports
            // the newly bound user's id. The branch uses the same test as the label, so the call
            // matches the text shown.
            tvReject.setOnClickListener {
                if (item.relation == FollowRelation.Reviewing) {
                    holder.controller.onReject(item.userId)
                } else {
                    holder.controller.onRemove(item.userId)
                }
            }
            // When the button is hidden, isVisible false makes it GONE, so this listener receives
            // no taps for non-Reviewing rows.
            tvApprove.setOnClickListener { holder.controller.onApprove(item.userId) }
            // The buttons consume their own taps, so a tap on them does not also report an item
            // click.
            root.setOnClickListener { holder.controller.onItemClick(item.userId) }
        }
    }
}
