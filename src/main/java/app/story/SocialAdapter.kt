/*
 * Lists social post cards built from SocialModel items. onCreateViewHolder inflates the card
 * layout, checks that each required child view exists, wraps them in an ItemSocialBinding and sets
 * the card to three quarters of the list's width. onBindViewHolder then fills a SocialHolder with
 * the logo, comment count, source, time and title and sends taps to StoryCommands. Holders of any
 * other type are ignored, and the diff callback compares items by full equality.
 */
package app.story

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.story.databinding.ItemSocialBinding
import app.story2.SocialModel
import app.story2.StoryCommands
import addfriend.ModelClickListener
import app.ui.util.loadUrlWithPlaceholders
import androidx.viewbinding.ViewBindings
import tw.welvivel.miin.R

class SocialAdapter constructor(val socialClickHandler: StoryCommands) :
    ListAdapter<SocialModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SocialHolder -> {
                // A null item ends the bind early, leaving whatever the recycled card showed
                // before.
                val data = getItem(position) ?: return

                val itemClick: StoryCommands = socialClickHandler
                val binding = holder.binding

                // The avatar placeholder is used both while the logo loads and when loading fails.
                binding.logo.loadUrlWithPlaceholders(
                    url = data.socialLogo,
                    placeholder = R.drawable.ic_placeholder_avatar,
                    error = R.drawable.ic_placeholder_avatar
                )
                binding.commentCount.text = data.commentCount
                binding.sourceName.text = data.sourceName
                binding.timeInfo.text = data.createTime
                binding.title.text = data.title
                // The listener gets the handler, this card's data and the fixed argument 1, and it
                // is replaced on every bind so it never points at an earlier item.
                binding.root.setOnClickListener(ModelClickListener(itemClick, data, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_social, parent, false)
        // missingId is set before each lookup, so the exception below names the first required
        // view that the layout lacks.
        var missingId = R.id.commentCount
        val commentCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.commentCount)
        if (commentCount != null) {
            missingId = R.id.linearLayout
            // linearLayout is only checked for presence and is not passed into the binding.
            if ((ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.linearLayout)) != null) {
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
                                val binding: ItemSocialBinding = ItemSocialBinding(
                                    view as ConstraintLayout, commentCount, logo, sourceName, timeInfo, title
                                )
                                // each card takes three quarters of the list's width
                                val percentage = 0.75
                                // Example: a list measured at 1200 px gives 1200 × 0.75 = 900 px.
                                // An unmeasured parent reports 0, which gives the card a width of
                                // 0.
                                val width = (parent.measuredWidth * percentage).toInt()
                                // The width is written into the existing layoutParams, so
                                // requestLayout is needed for the new size to take effect.
                                binding.root.run {
                                    layoutParams.width = width
                                    requestLayout()
                                }
                                return SocialHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * One callback instance is shared by every SocialAdapter.
         */
        val DIFF_CALLBACK: SocialDiffCallback = SocialDiffCallback()
    }

    /**
     * Because identity and contents both use full equality, an edited model is treated as a
     * different item and shows up as a removal plus an insertion.
     */
    class SocialDiffCallback : DiffUtil.ItemCallback<SocialModel>() {
        override fun areItemsTheSame(oldItem: SocialModel, newItem: SocialModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SocialModel, newItem: SocialModel): Boolean {
            return oldItem == newItem
        }
    }

}
