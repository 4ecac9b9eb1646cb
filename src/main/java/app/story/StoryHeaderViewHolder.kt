/*
 * Fills a story header row from an InfodemicModel. bind loads the source logo and then delegates
 * to updateViews. updateViews can be called again on its own to switch between original and
 * translated text without reloading the logo. It picks the title, URL and click listener from
 * translateState, and prefixes a styled collab label when the model's tag is the collab tag. The
 * holder itself is handed to the click listeners.
 */
package app.story

import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoryHeaderBinding
import app.capture.RouteClickListener
import app.chat.viewholder.ToolbarClickListener
import app.model2.TagConstants
import app.story2.ToggleState as TranslateState
import app.story2.InfodemicModel
import app.story2.StoryCommands
import app.ui.util.loadUrlWithPlaceholders
import androidx.core.content.ContextCompat as ContextCompatColors
import tw.welvivel.miin.R

class StoryHeaderViewHolder(
    val binding: StoryHeaderBinding,
    val itemClick: StoryCommands
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This field is set at the start of both bind and updateViews; reading it before either has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var model: InfodemicModel

    fun bind(item: InfodemicModel) {
        model = item
        binding.logo.loadUrlWithPlaceholders(
            item.sourceLogo,
            R.drawable.ic_placeholder_avatar,
            R.drawable.ic_placeholder_avatar
        )
        updateViews(item)
    }

    fun updateViews(item: InfodemicModel) {
        model = item
        // Only None, Off and On change the views. Any other state still replaces model but leaves
        // the previous title, URL and listener in place.
        when (item.translateState) {
            TranslateState.None, TranslateState.Off -> binding.run {
                val text = model.title
                // The label is added only for the collab tag; an empty tag or any other tag shows
                // the plain title.
                if (model.tag.isNotEmpty()) {
                    if (TagConstants.Collab.tag == model.tag) {
                        val tag = tvTitle.context.getString(R.string.story_details_collab)
                        val message = "$tag $text"
                        // For example, if the label string has 6 characters, the three spans below
                        // cover indices 0 to 6, which leaves the joining space and the title
                        // unstyled.
                        val spannable = SpannableStringBuilder(message)
                        // The label range is shrunk to 85%, marked with an Annotation whose key
                        // and value are both "rounded", and colored red.
                        spannable.setSpan(
                            RelativeSizeSpan(0.85f),
                            0,
                            tag.length,
                            0
                        )
                        spannable.setSpan(
                            Annotation("rounded", "rounded"),
                            0,
                            tag.length,
                            0
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompatColors.getColor(tvTitle.context, R.color.red)),
                            0,
                            tag.length,
                            0
                        )
                        tvTitle.text = spannable
                    } else {
                        tvTitle.text = text
                    }
                } else {
                    tvTitle.text = text
                }
                tvUrl.text = model.url
                // The untranslated state routes clicks through RouteClickListener, while the On
                // branch uses ToolbarClickListener. The listener is replaced on every update, so
                // toggling translation swaps it.
                root.setOnClickListener(RouteClickListener(this@StoryHeaderViewHolder, 3))
            }
            TranslateState.On -> binding.run {
                // Empty translations fall back to the originals: an empty translatedTitle shows
                // title, and below an empty translatedUrl shows url.
                val text = model.translatedTitle.ifEmpty { model.title }
                if (model.tag.isNotEmpty()) {
                    // This branch applies the same collab label styling as the untranslated one,
                    // placed in front of the translated text.
                    if (TagConstants.Collab.tag == model.tag) {
                        val tag = tvTitle.context.getString(R.string.story_details_collab)
                        val message = "$tag $text"
                        val spannable = SpannableStringBuilder(message)
                        spannable.setSpan(
                            RelativeSizeSpan(0.85f),
                            0,
                            tag.length,
                            0
                        )
                        spannable.setSpan(
                            Annotation("rounded", "rounded"),
                            0,
                            tag.length,
                            0
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompatColors.getColor(tvTitle.context, R.color.red)),
                            0,
                            tag.length,
                            0
                        )
                        tvTitle.text = spannable
                    } else {
                        tvTitle.text = text
                    }
                } else {
                    tvTitle.text = text
                }
                tvUrl.text = model.translatedUrl.ifEmpty { model.url }
                root.setOnClickListener(ToolbarClickListener(this@StoryHeaderViewHolder, 3))
            }
            else -> Unit
        }
    }
}
