/*
 * Shows a list of similar stories as cards. ListAdapter holds the data and compares lists with
 * SimilarStoryDiff.diffCallback. onCreateViewHolder inflates item_similar_story_view_holder and
 * builds a SimilarStoryBinding by looking up each required child view. onBindViewHolder then fills
 * that binding from one SimilarStoryData item. The StoryCommands passed in goes to every holder,
 * and each row's click listener is given the item and its holder.
 */
package app.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimilarStoryBinding
import app.dto.ImageSource
import app.dto.SimilarStoryData
import app.model2.BadgeType
import app.story2.StoryCommands
import app.ui.listeners.CollabLevel
import app.ui.listeners.ItemClickListener
import app.ui.util.loadUrlWithPlaceholders
import androidx.viewbinding.ViewBindings
import app.utils.RelativeTimeFormatterImpl
import com.google.android.material.card.MaterialCardView
import tw.welvivel.miin.R

class SimilarStoryAdapter(val itemClick: StoryCommands) :
    ListAdapter<SimilarStoryData, RecyclerView.ViewHolder>(SimilarStoryDiff.diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here returns only SimilarStoryViewHolder; a
        // holder of any other type would throw ClassCastException.
        holder as SimilarStoryViewHolder
        val item = getItem(position)
        holder.binding.run {
            tvName.text = item.authorName.toString()
            // The golden badge shows only for BadgeType.Golden; any other badge hides it with
            // GONE, so it takes no layout space.
            ivGoldenV.visibility =
                if (item.badge == BadgeType.Golden) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The time is multiplied by 1000, so item.time is read as seconds: 90 becomes 90000 ms
            // before relative formatting, and the result is prefixed with '・'.
            tvTime.text =
                StringBuilder().append('・')
                    .append(RelativeTimeFormatterImpl(root.context).formatMillis(item.time * 1000L))
                    .toString()
            tvTitle.text = item.title
            // Large font scaling shortens titles: a scaledDensity of 2.0 gives one line, while 1.5
            // or less keeps two.
            tvTitle.maxLines = if (root.context.resources.displayMetrics.scaledDensity > 1.5f) 1 else 2
            ivTrendLevel.setImageResource(item.trendLevel.iconRes)
            // A null coverUrl becomes an empty string, so the default channel background shows.
            // The cover is blurred only when storyState equals ImageSource.Censored.value, the
            // same test that shows llCensored below.
            ivCover.loadUrlWithPlaceholders(item.coverUrl.orEmpty(), R.drawable.bg_channel_default, blurred = item.storyState == ImageSource.Censored.value)
            // The collab icon is hidden only at LEVEL_0; every other level shows it.
            ivCollab.visibility = if (item.collabLevel == CollabLevel.LEVEL_0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            llCensored.visibility = if (item.storyState == ImageSource.Censored.value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A new listener is set on every bind, so a recycled row never keeps the click target
            // of its previous item.
            root.setOnClickListener(ItemClickListener(item, holder, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies only
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_similar_story_view_holder, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.clStory
        // Each lookup sets missingId before it runs, so a failure names exactly that id. clStory
        // and tvCountry are checked for presence but are not kept in the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clStory) != null) {
            // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
            val root = view as MaterialCardView
            missingId = R.id.ivCollab
            val ivCollab = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCollab)
            if (ivCollab != null) {
                missingId = R.id.ivCover
                val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCover)
                if (ivCover != null) {
                    missingId = R.id.ivGoldenV
                    val ivGoldenV = ViewBindings.findChildViewById<ImageView>(view, R.id.ivGoldenV)
                    if (ivGoldenV != null) {
                        missingId = R.id.ivTrendLevel
                        val ivTrendLevel = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTrendLevel)
                        if (ivTrendLevel != null) {
                            missingId = R.id.llCensored
                            val llCensored = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llCensored)
                            if (llCensored != null) {
                                missingId = R.id.tvCountry
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvCountry) != null) {
                                    missingId = R.id.tvName
                                    val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                                    if (tvName != null) {
                                        missingId = R.id.tvTime
                                        val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvTime)
                                        if (tvTime != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                            if (tvTitle != null) {
                                                // The binding is built only after every lookup above
                                                // has found its view.
                                                val binding = SimilarStoryBinding(
                                                    root,
                                                    ivCollab,
                                                    ivCover,
                                                    ivGoldenV,
                                                    ivTrendLevel,
                                                    llCensored,
                                                    tvName,
                                                    tvTime,
                                                    tvTitle
                                                )
                                                return SimilarStoryViewHolder(binding, itemClick)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached on the first failed lookup. For example, if ivCover is absent,
        // missingId is R.id.ivCover and the message shows its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
