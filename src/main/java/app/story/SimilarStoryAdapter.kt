package app.story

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
import app.util.layout.LayoutInflaterHelper
import app.util.text.TextPrefix
import app.util.view.ViewBinder
import app.utils.RelativeTimeFormatterImpl
import com.google.android.material.card.MaterialCardView
import tw.welvivel.miin.R

class SimilarStoryAdapter(val itemClick: StoryCommands) :
    ListAdapter<SimilarStoryData, RecyclerView.ViewHolder>(SimilarStoryDiff.diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SimilarStoryViewHolder
        val item = getItem(position)
        holder.binding.run {
            tvName.text = item.authorName.toString()
            ivGoldenV.visibility =
                if (item.badge == BadgeType.Golden) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            tvTime.text =
                TextPrefix.withPrefix('・')
                    .append(RelativeTimeFormatterImpl(root.context).formatMillis(item.time * 1000L))
                    .toString()
            tvTitle.text = item.title
            tvTitle.maxLines = if (root.context.resources.displayMetrics.scaledDensity > 1.5f) 1 else 2
            ivTrendLevel.setImageResource(item.trendLevel.iconRes)
            ivCover.loadUrlWithPlaceholders(item.coverUrl, R.drawable.bg_channel_default, censored = item.storyState == ImageSource.Censored.value)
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
            root.setOnClickListener(ItemClickListener(item, holder, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.item_similar_story_view_holder, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.clStory
        if (ViewBinder.findChildViewById(view, R.id.clStory) as ConstraintLayout? != null) {
            val root = view as MaterialCardView
            missingId = R.id.ivCollab
            val ivCollab = ViewBinder.findChildViewById(view, R.id.ivCollab) as ImageView?
            if (ivCollab != null) {
                missingId = R.id.ivCover
                val ivCover = ViewBinder.findChildViewById(view, R.id.ivCover) as ImageView?
                if (ivCover != null) {
                    missingId = R.id.ivGoldenV
                    val ivGoldenV = ViewBinder.findChildViewById(view, R.id.ivGoldenV) as ImageView?
                    if (ivGoldenV != null) {
                        missingId = R.id.ivTrendLevel
                        val ivTrendLevel = ViewBinder.findChildViewById(view, R.id.ivTrendLevel) as ImageView?
                        if (ivTrendLevel != null) {
                            missingId = R.id.llCensored
                            val llCensored = ViewBinder.findChildViewById(view, R.id.llCensored) as LinearLayout?
                            if (llCensored != null) {
                                missingId = R.id.tvCountry
                                if (ViewBinder.findChildViewById(view, R.id.tvCountry) as TextView? != null) {
                                    missingId = R.id.tvName
                                    val tvName = ViewBinder.findChildViewById(view, R.id.tvName) as TextView?
                                    if (tvName != null) {
                                        missingId = R.id.tvTime
                                        val tvTime = ViewBinder.findChildViewById(view, R.id.tvTime) as TextView?
                                        if (tvTime != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle = ViewBinder.findChildViewById(view, R.id.tvTitle) as TextView?
                                            if (tvTitle != null) {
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
