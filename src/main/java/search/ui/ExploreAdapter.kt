/*
 * Builds and binds the rows of the explore list from SearchResultItem values. getItemViewType
 * takes each item's own itemViewType number, onCreateViewHolder maps that number to a holder class
 * and layout, and onBindViewHolder hands the item at that position to the holder's bind. List
 * changes arrive through submitList and are compared with ExploreItemDiff.ITEM_CALLBACK. Every
 * holder gets the same ExploreCallbacks, so taps from any row reach one controller.
 */
package search.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding4.PaginationItemBinding
import app.ui.binding4.StoryWithPictureBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import eightbitlab.com.blurview.BlurView
import welvirex.BlurredCardBinding
import welvirex.FlexboxBinding
import welvirex.RecyclerBinding
import welvirex.TitleBinding
import app.mapper.SearchResultItem
import tw.welvivel.miin.R

/**
 * The only field is controller, which is shared by every holder; the rows themselves are kept by
 * ListAdapter.
 */
internal class ExploreAdapter(
    private val controller: ExploreCallbacks
) : ListAdapter<SearchResultItem, RecyclerView.ViewHolder>(
    ExploreItemDiff.ITEM_CALLBACK
) {

    // Layouts are inflated and their child views looked up here; a missing view fails with its resource name.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type numbers: 1 is the title row, 2 the story with picture, 3 the pagination row, 4 the
        // hashtag row and 5 the user row. Any other number, including 0 or a negative, falls to
        // the blurred story card.
        return when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView attaches item views itself; attaching
                // here as well would add the view to parent twice.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_explore_title, parent, false)
                val tvExploreMore = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvExploreMore)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvExploreMore)
                    )
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
                    )
                // The root is cast to ConstraintLayout, so the title layout's root must be a
                // ConstraintLayout or this throws ClassCastException.
                ExploreTitleHolder(
                    TitleBinding(
                        view as ConstraintLayout,
                        tvExploreMore,
                        tvTitle
                    ),
                    controller
                )
            }
            2 -> {
                // Unlike the hand-built cases, this case and the pagination case inflate through
                // the binding class's own inflate, given the parent.
                StoryViewHolder(
                    StoryWithPictureBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    controller
                )
            }
            3 -> {
                // SearchController here is the view holder for the pagination layout and gets the
                // same controller as the other rows.
                SearchController(
                    PaginationItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    controller
                )
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_explore_hashtag, parent, false)
                val flHashtag = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.flHashtag)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.flHashtag)
                    )
                // As in the title case, the layout root must be a ConstraintLayout.
                TagViewHolder(
                    FlexboxBinding(
                        view as ConstraintLayout,
                        flHashtag
                    ),
                    controller
                )
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_explore_user, parent, false)
                val rvUser = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvUser)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rvUser)
                    )
                // The user row wraps a nested RecyclerView, rvUser, inside its ConstraintLayout
                // root.
                TrendListHolder(
                    RecyclerBinding(
                        view as ConstraintLayout,
                        rvUser
                    ),
                    controller
                )
            }
            else -> {
                // The fallback card's layout root must be a CardView, because it is cast below.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_explore_story, parent, false)
                // appCompatImageView and guideline2 are only checked for presence so that a broken
                // layout fails early; their results are neither kept nor passed to the binding.
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.appCompatImageView)
                    )
                val blurView = ViewBindings.findChildViewById<BlurView>(view, R.id.blurView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.blurView)
                    )
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.guideline2)
                    )
                val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivAvatar)
                    )
                val ivCover = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCover)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivCover)
                    )
                val ivPlay = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPlay)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivPlay)
                    )
                val ivShare = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShare)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivShare)
                    )
                // cardView is passed twice to BlurredCardBinding, as the root and as a child slot,
                // so both fields point to the same CardView.
                val cardView = view as CardView
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
                    )
                ExploreStoryViewHolder(
                    BlurredCardBinding(
                        cardView,
                        blurView,
                        ivAvatar,
                        ivCover,
                        ivPlay,
                        ivShare,
                        cardView,
                        tvTitle
                    ),
                    controller
                )
            }
        }
    }

    /**
     * The type comes from the item itself; a number that matches none of the cases in
     * onCreateViewHolder gets the blurred story card.
     */
    override fun getItemViewType(
        position: Int
    ) = getItem(position).itemViewType()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder returned by onCreateViewHolder must be a BaseListItemViewHolder, or this
        // cast throws ClassCastException.
        val holder = holder as BaseListItemViewHolder
        // The whole item is passed on, and the holder picks the fields it shows.
        holder.bind(
            data = getItem(
                position
            )
        )
    }
}
