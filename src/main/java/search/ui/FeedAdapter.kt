/*
 * Turns a list of ContentItem into RecyclerView rows, with each item choosing its own row kind
 * through itemViewType(). onCreateViewHolder inflates the layout for that kind and builds its
 * binding, by hand for some kinds and through a generated inflate for others. It wraps the binding
 * in a holder that, except for the divider row, also receives the SearchView2 controller.
 * onBindViewHolder then passes the item at that position to the holder's bind. Each newly
 * submitted list is diffed with FeedDiff's callback before rows change.
 */
package search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mapper.ContentItem
import app.ui.binding4.PaginationItemBinding
import app.ui.binding4.StoryWithPictureBinding
import app.ui.listeners.BindingViewHolder
import welvirex.ConstraintTextBinding
import welvirex.FrameLinearBinding
import welvirex.ItemUserBinding
import welvirex.LinearTextBinding
import welvirex.SingleLayoutBinding
import com.google.android.material.imageview.ShapeableImageView
import tw.welvivel.miin.R
import androidx.viewbinding.ViewBindings

/**
 * The controller is not used here; it is passed on to each holder so that rows can call back into
 * the search screen.
 */
class FeedAdapter(val controller: SearchView2) :
    ListAdapter<ContentItem, RecyclerView.ViewHolder>(FeedDiff.diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Views are looked up by hand; the first missing id is reported.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_view_holder, parent, false)
                // missingId is moved forward just before each lookup, so the exception names the
                // first child that is absent. For example, if ivAvatar is found but ivGoldenV is
                // not, the message names ivGoldenV.
                var missingId = R.id.ivAvatar
                val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar)
                if (ivAvatar != null) {
                    missingId = R.id.ivGoldenV
                    val ivGoldenV = ViewBindings.findChildViewById<ImageView>(view, R.id.ivGoldenV)
                    if (ivGoldenV != null) {
                        missingId = R.id.tvNickName
                        val tvNickName = ViewBindings.findChildViewById<TextView>(view, R.id.tvNickName)
                        if (tvNickName != null) {
                            missingId = R.id.tvUserName
                            val tvUserName = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName)
                            if (tvUserName != null) {
                                val binding = ItemUserBinding(
                                    view as ConstraintLayout,
                                    ivAvatar,
                                    ivGoldenV,
                                    tvNickName,
                                    tvUserName,
                                )
                                return UserItemViewHolder(binding, controller)
                            }
                        }
                    }
                }
                // This is reached only when one of the four lookups returned null, because success
                // returns from inside the innermost check.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                val binding = StoryWithPictureBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                )
                StoryDetailViewHolder(binding, controller)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title_view_holder, parent, false)
                val tvSeeMore = ViewBindings.findChildViewById<TextView>(view, R.id.tvSeeMore)
                if (tvSeeMore == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSeeMore)
                    )
                }
                val binding = ConstraintTextBinding(view as ConstraintLayout, tvSeeMore)
                SeeMoreHolder(binding, controller)
            }

            4 -> {
                val binding = PaginationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                )
                LoadingViewHolder(binding, controller)
            }

            // No branch handles view type 5; an item reporting 5, or any other unlisted number,
            // gets the divider row from the else branch.
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_user_view_holder, parent, false)
                val itemContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemContainer)
                if (itemContainer == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.itemContainer)
                    )
                }
                val binding = FrameLinearBinding(view as FrameLayout, itemContainer)
                UserListViewHolder(binding, controller)
            }

            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hashtag_view_holder, parent, false)
                // Same first-missing tracking as view type 1, here over tvCount and then tvQuery.
                var missingId = R.id.tvCount
                val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                if (tvCount != null) {
                    missingId = R.id.tvQuery
                    val tvQuery = ViewBindings.findChildViewById<TextView>(view, R.id.tvQuery)
                    if (tvQuery != null) {
                        val binding = LinearTextBinding(view as LinearLayoutCompat, tvCount, tvQuery)
                        return HashtagViewHolder(binding, controller)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_divider_view_holder, parent, false)
                // topDivider is only checked for presence; the binding below keeps just the root
                // view.
                if ((ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.topDivider)) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.topDivider)
                    )
                }
                val binding = SingleLayoutBinding(view as LinearLayout)
                // Only this holder is built without the controller.
                SectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder made above implements BindingViewHolder; a holder that
        // does not would fail here with a ClassCastException.
        val viewHolder = holder as BindingViewHolder<ContentItem>
        val item = getItem(position)
        viewHolder.bind(item)
    }

    /**
     * The number returned here chooses the branch in onCreateViewHolder, so item types and branch
     * numbers must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.itemViewType()
    }
}
