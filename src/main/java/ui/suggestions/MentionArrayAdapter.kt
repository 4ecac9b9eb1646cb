/*
 * Adapter for mention suggestions that uses the same three-layout scheme as the hashtag list. A
 * MentionItem with no avatar, no badge and an empty display name and username is a spacer. A
 * height of exactly 0 gives it an empty row; any other height, including null, gives a row sized
 * from the height in dp. All other items get a mention row with username, optional display name,
 * badge mark and avatar. Holders are created along with their layout, kept in the view tag and
 * reused when the list recycles views.
 */
package ui.suggestions

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.model2.BadgeType
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import util.AppUtils

class MentionArrayAdapter
(
        context: Context,
        private val backgroundRes: Int,
        @param:ColorRes private val textColorRes: Int
) : SuggestionAdapter<MentionItem>(
        context,
        R.layout.socialview_layout_mention,
        R.id.socialview_mention_username
) {
    private val defaultPlural: Int = 2131231538


    // Example: an item with every field empty and height 40 gives 2. The same item with height 0
    // gives 0. Any item with a username gives 1.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)!!
        return if (item.avatar == null && item.badge == null && item.displayName == "" && item.username == "") {
            val height = item.height
            // A null height does not count as 0, so such a spacer falls to type 2.
            if (height != null && height == 0L)
                0
            else
                2
        } else {
            1
        }
    }

    // A recycled view arrives only for the same type, so the tagged holder always matches the
    // layout for this position.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val type = getItemViewType(position)
        val holder: ViewHolder
        if (convertView == null) {
            when (type) {
                0 -> {
                    convertView = LayoutInflater.from(context).inflate(R.layout.socialview_layout_empty, parent, false)
                    holder = MentionEmptyViewHolder(convertView, backgroundRes)
                }
                1 -> {
                    convertView = LayoutInflater.from(context).inflate(R.layout.socialview_layout_mention, parent, false)
                    // The text color is resolved from textColorRes each time a mention holder is
                    // created.
                    holder = MentionViewHolder(convertView, backgroundRes, ContextCompat.getColor(context, textColorRes))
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

    // This is the exact negation of the spacer test in getItemViewType, so spacer rows are not
    // clickable.
    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)!!
        return item.avatar != null || item.badge != null || item.displayName != "" || item.username != ""
    }

    // Must cover the three values 0, 1 and 2 that getItemViewType returns.
    override fun getViewTypeCount(): Int {
        return 3
    }

    class MentionViewHolder(
            view: View,
            @param:DrawableRes private val backgroundRes: Int,
            @ColorInt private val textColor: Int
    ) : ViewHolder() {

        val avatarView: ImageView = view.findViewById<ImageView>(R.id.socialview_mention_avatar)!!
        val container: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.content)!!
        val usernameView: TextView = view.findViewById<TextView>(R.id.socialview_mention_username)!!
        val displayNameView: TextView = view.findViewById<TextView>(R.id.socialview_mention_displayname)!!
        val goldenVView: ImageView = view.findViewById<ImageView>(R.id.ivGoldenV)!!
        val backgroundView: View = view.findViewById<View>(R.id.backgroundView)!!
        val dividerView: View = view.findViewById<View>(R.id.divider)!!

        override fun bind(item: MentionItem?, position: Int) {
            if (item != null) {
                // Only the first row shows the divider.
                dividerView.setVisibility(if (position == 0) View.VISIBLE else View.GONE)

                backgroundView.setBackgroundResource(backgroundRes)

                // The badge mark shows for every badge value that is not BadgeType.None.
                goldenVView.setVisibility(if (item.badge !== BadgeType.None) View.VISIBLE else View.GONE)

                usernameView.text = item.username

                val displayName = item.displayName
                // The text color is applied to the display name only; the username keeps its
                // layout color.
                displayNameView.setTextColor(textColor)
                // TextUtils.isEmpty treats both null and "" as empty, and either one hides the
                // view.
                if (!TextUtils.isEmpty(displayName)) {
                    displayNameView.text = displayName
                    displayNameView.visibility = View.VISIBLE
                } else {
                    displayNameView.visibility = View.GONE
                }


                // A non-empty string avatar is loaded as a URL with the placeholder. An empty
                // string or any value that is not a String shows the placeholder resource.
                val avatar = item.avatar
                if (avatar is String) {
                    if (avatar.length > 0) {
                        avatarView.loadUrlWithPlaceholders(avatar, R.drawable.ic_placeholder_avatar, scaleType = ImageScaleType.CENTER_CROPPED)
                    } else {
                        avatarView.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
                    }
                } else {
                    avatarView.loadResourceImage(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
                }
            }
        }
    }

    // Sizes spacer rows from the item height. A null height leaves the current layout height
    // unchanged, which may come from an earlier bind of this recycled view.
    class MentionHeightViewHolder(view: View, @param:DrawableRes private val backgroundRes: Int) : ViewHolder() {

        private val backgroundView: View = view.findViewById<View>(R.id.backgroundView)!!

        private val heightView: View = view.findViewById<View>(R.id.heightView)!!

        override fun bind(item: MentionItem?, position: Int) {
            backgroundView.setBackgroundResource(backgroundRes)

            if (item != null) {
                val layoutParams = heightView.getLayoutParams() as ConstraintLayout.LayoutParams
                // The Long height is cut to Int before conversion, so 16 becomes 16 dp in pixels.
                item.height?.let { layoutParams.height = AppUtils.dpToPixels(it.toInt()) }
                heightView.setLayoutParams(layoutParams)
            }
        }
    }

    // Paints only the background and ignores the item.
    class MentionEmptyViewHolder(view: View, @param:DrawableRes private val backgroundRes: Int) : ViewHolder() {

        private val backgroundView: View = view.findViewById<View>(R.id.backgroundView)!!

        override fun bind(item: MentionItem?, position: Int) {

            backgroundView.setBackgroundResource(backgroundRes)
        }
    }

    // Shared base type, so getView can bind through the tag without knowing which holder it holds.
    abstract class ViewHolder {

        abstract fun bind(item: MentionItem?, position: Int)
    }
}
