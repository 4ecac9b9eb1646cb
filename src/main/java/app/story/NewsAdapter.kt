/*
 * Lists news cards built from NewsModel items. onCreateViewHolder inflates the card layout, checks
 * that each required child view exists, wraps them in an ItemNewsBinding and sets the card to
 * three quarters of the list's width. onBindViewHolder then fills a NewsHolder with the logo,
 * source, time and title and sends taps to StoryCommands. Holders of any other type are left
 * untouched.
 */
package app.story

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.story2.NewsModel
import app.story2.StoryCommands
import app.listeners.ActionClickListener
import app.ui.util.loadUrlWithPlaceholders
import androidx.viewbinding.ViewBindings
import app.story.databinding.ItemNewsBinding
import tw.welvivel.miin.R

class NewsAdapter constructor(val newsClickHandler: StoryCommands) :
    ListAdapter<NewsModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsHolder -> {
                // A null item ends the bind early, leaving whatever the recycled card showed
                // before.
                val data = getItem(position) ?: return

                holder.run {
                    val action: StoryCommands = newsClickHandler
                    with(binding) {
                        logo.loadUrlWithPlaceholders(
                            url = data.sourceLogo,
                            placeholder = R.drawable.ic_placeholder_news,
                            error = R.drawable.ic_placeholder_news
                        )
                        sourceName.text = data.sourceName
                        timeInfo.text = data.createTime
                        title.text = data.title
                        // The listener gets the handler, this card's data and the fixed argument
                        // 1, and it is replaced on every bind.
                        root.setOnClickListener(
                            ActionClickListener(action, data, 1)
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false)
        // missingId always names the view about to be looked up, so a failed lookup reports
        // exactly that id in the exception.
        var missingId = R.id.clTopContent
        if ((ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clTopContent)) != null) {
            missingId = R.id.logo
            val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logo)
            if (logo != null) {
                missingId = R.id.sourceName
                val sourceName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sourceName)
                if (sourceName != null) {
                    missingId = R.id.timeInfo
                    val timeInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.timeInfo)
                    if (timeInfo != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                        if (title != null) {
                            missingId = R.id.tvCountry
                            // clTopContent and tvCountry are only checked for presence; neither is
                            // passed into the binding.
                            if ((ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCountry)) != null) {
                                val binding = ItemNewsBinding(
                                    view as ConstraintLayout, logo, sourceName, timeInfo, title
                                )

                                // each card takes three quarters of the list's width
                                val percentage = 0.75
                                // Example: a list measured at 1080 px gives 1080 × 0.75 = 810 px.
                                // If the parent has not been measured yet, measuredWidth is 0 and
                                // the card gets a width of 0.
                                val width = (parent.measuredWidth * percentage).toInt()
                                // Changing layoutParams in place does not trigger a new layout by
                                // itself, so requestLayout follows.
                                binding.root.run {
                                    layoutParams.width = width
                                    requestLayout()
                                }

                                return NewsHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * One callback instance is shared by every NewsAdapter.
     */
    companion object {
        val DIFF_CALLBACK: NewsDiffCallback = NewsDiffCallback()
    }

    /**
     * Items count as the same only when they are fully equal, so any change in a model shows up as
     * a removal plus an insertion rather than an in-place update.
     */
    class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
        override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean =
            oldItem == newItem
    }

}
