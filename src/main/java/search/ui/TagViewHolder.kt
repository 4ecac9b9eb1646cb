/*
 * Shows a hashtag search result as a wrapping row of tappable chips. Each bind rebuilds the chips
 * from the item's list, so a reused holder never keeps another item's tags, and an empty list
 * leaves the row empty.
 */
package search.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import welvirex.FlexboxBinding
import app.mapper.SearchResultItem
import tw.welvivel.miin.R
import util.AppUtils

class TagViewHolder(
    private val binding: FlexboxBinding,
    private val controller: ExploreCallbacks
) : BaseListItemViewHolder(binding) {

    override fun bind(item: SearchResultItem) {
        if (item !is SearchResultItem.HashtagItem) {
            return
        }

        binding.flexbox.removeAllViews()

        // Each chip gets 10dp top and right margins for spacing between wrapped rows and
        // neighbours, a single line with a middle ellipsis so both ends of a long tag stay
        // readable, and bold blue text on a rounded grey background.
        item.hashtags.forEach { hashtag ->
            val textView = TextView(binding.root.context)
            val lp = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, AppUtils.dpToPixels(10), AppUtils.dpToPixels(10), 0)
            }
            textView.setLayoutParams(lp)
            textView.setMaxLines(1)
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE)
            textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.blue90, null))
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
            textView.setBackgroundResource(R.drawable.bg_gray_round_12)

            textView.setPadding(AppUtils.dpToPixels(12), AppUtils.dpToPixels(6), AppUtils.dpToPixels(12), AppUtils.dpToPixels(6))

            textView.text = hashtag
            // The click passes the raw hashtag string exactly as it was displayed.
            textView.setOnClickListener { controller.onTagClick(hashtag) }
            binding.flexbox.addView(textView)
        }
    }
}
