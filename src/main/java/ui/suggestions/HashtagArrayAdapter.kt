/*
 * Adapter for hashtag suggestions that maps each SuggestionItem to one of three row layouts. An
 * item with empty text is a spacer. If its count is Integer.MIN_VALUE it gets an empty row;
 * otherwise it gets a row whose height is the count in dp. Items with text get a hashtag row with
 * an optional pluralized count. getView creates a holder together with its layout and keeps it in
 * the view tag for reuse, so each holder type must match the layout it reads.
 */
package ui.suggestions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tw.welvivel.miin.R
import util.AppUtils

/**
 * backgroundRes is applied to every row type. textColorRes is turned into a color int only when a
 * hashtag holder is created.
 */
class HashtagArrayAdapter
(
        context: Context,
        private val backgroundRes: Int,
        @param:ColorRes private val textColorRes: Int
) : SuggestionAdapter<SuggestionItem>(
        context,
        R.layout.socialview_layout_hashtag,
        R.id.socialview_hashtag
) {
    @PluralsRes
    private val countPlural: Int = R.plurals.story_count


    // Returns 0 for empty text with count Integer.MIN_VALUE, 2 for empty text with any other
    // count, and 1 for items with text. For example, text "" with count 12 gives 2. The values
    // must stay below getViewTypeCount, because the list uses them to group recycled views.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)!!
        val key = item.text
        return if (key == "") {
            if (item.count == Integer.MIN_VALUE)
                0
            else
                2
        } else {
            1
        }
    }

    @SuppressLint("DefaultLocale")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val type = getItemViewType(position)
        val holder: ViewHolder
        // The list only hands back a recycled view of the same type, so the holder in its tag
        // matches this position's layout.
        if (convertView == null) {
            when (type) {
                0 -> {
                    convertView = LayoutInflater.from(context).inflate(R.layout.socialview_layout_empty, parent, false)
                    holder = EmptyViewHolder(convertView, backgroundRes)
                }
                1 -> {
                    convertView = LayoutInflater.from(context).inflate(R.layout.socialview_layout_hashtag, parent, false)
                    // The color is resolved once per created holder, not on every bind.
                    val textColor = ContextCompat.getColor(context, textColorRes)
                    holder = HashtagViewHolder(convertView, countPlural, backgroundRes, textColor)
                }
                2 -> {
                    convertView = LayoutInflater.from(context).inflate(R.layout.socialview_layout_dynamic, parent, false)
                    holder = MentionHeightViewHolder(convertView, backgroundRes)
                }
                else -> throw IllegalArgumentException("Invalid view type: " + type)
            }
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Bind the item to the view
        holder.bind(getItem(position), position)
        return convertView
    }

    // Empty-text spacer rows cannot be clicked or selected.
    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)!!
        return item.text != ""
    }

    // This must equal the number of distinct values that getItemViewType returns.
    override fun getViewTypeCount(): Int {
        return 3
    }

    class HashtagViewHolder(
            view: View,
            @PluralsRes private val countPlural: Int,
            @DrawableRes private val backgroundRes: Int,
            @ColorInt private val textColor: Int
    ) : ViewHolder() {
        private val hashtagView: TextView = view.findViewById<TextView>(R.id.socialview_hashtag)!!
        private val container: LinearLayoutCompat = view.findViewById<LinearLayoutCompat>(R.id.content)!!
        private val dividerView: View = view.findViewById<View>(R.id.divider)!!
        private val countView: TextView = view.findViewById<TextView>(R.id.socialview_hashtag_count)!!
        private val backgroundView: View = view.findViewById<View>(R.id.backgroundView)!!


        @SuppressLint("DefaultLocale")
        override fun bind(item: SuggestionItem?, position: Int) {

            if (item != null) {
                // Only the first row shows the divider.
                dividerView.setVisibility(if (position == 0) View.VISIBLE else View.GONE)

                backgroundView.setBackgroundResource(backgroundRes)


                hashtagView.setTextColor(textColor)
                hashtagView.setText(item.text)

                // A count of zero or below hides the count view. A count of 3 is passed both as
                // the plural quantity and as the format argument.
                if (item.count > 0) {
                    countView.setVisibility(View.VISIBLE)
                    val context = countView.context
                    countView.setText(context.resources.getQuantityString(countPlural, item.count, item.count))
                } else {
                    countView.setVisibility(View.GONE)
                }
            }
        }
    }

    // Holder for spacer rows. An item count of 24 sets heightView to 24 dp converted to pixels.
    class MentionHeightViewHolder(view: View, @param:DrawableRes private val backgroundRes: Int) : ViewHolder() {

        private val backgroundView: View = view.findViewById<View>(R.id.backgroundView)!!

        private val heightView: View = view.findViewById<View>(R.id.heightView)!!

        @SuppressLint("DefaultLocale")
        override fun bind(item: SuggestionItem?, position: Int) {
            // The background is set even when the item is null.
            backgroundView.setBackgroundResource(backgroundRes)

            if (item != null) {

                val layoutParams = heightView.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.height = AppUtils.dpToPixels(item.count)
                heightView.setLayoutParams(layoutParams)
            }
        }
    }

    // Paints only the background and ignores the item.
    class EmptyViewHolder(view: View, @param:DrawableRes private val backgroundRes: Int) : ViewHolder() {

        private val backgroundView: View = view.findViewById<View>(R.id.backgroundView)!!

        @SuppressLint("DefaultLocale")
        override fun bind(item: SuggestionItem?, position: Int) {

            backgroundView.setBackgroundResource(backgroundRes)
        }
    }

    // Shared base type, so getView can bind through the tag without knowing which holder it holds.
    abstract class ViewHolder {

        abstract fun bind(item: SuggestionItem?, position: Int)
    }
}
