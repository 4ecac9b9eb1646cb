/*
 * Renders two lists of text entities as a vertical stack of child views. Runs of plain text,
 * hashtags and mentions are gathered into one styled SpannableStringBuilder shown by a
 * RoundedBgTextView, and each link entity ends the current run and adds a PreviewView of its own.
 * All the work happens in the pair setter, which clears the old children and rebuilds them in
 * entity order whenever a different pair is assigned. The first list is sized 18sp and bold
 * throughout; the second follows after a newline at 16sp, where only hashtags and mentions are
 * bold. Hashtag and mention spans call the listener properties when tapped.
 */
package tw.welvivel.common.preview

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.content.LinkClickListener
import app.content.LinkClickListenerAlt
import app.content.OnHashtagClickListener
import app.content.OnItemActionListener
import app.content.OnProgressListener
import app.content.PreviewView
import app.model2.MentionState
import app.model2.TextEntity
import tw.welvivel.common.ui.textview_rounded.RoundedBgTextView
import tw.welvivel.miin.R
import util.dpToPixels
import util.spToPixels

class RichTextView(
    context: Context, attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    companion object {
        /**
         * Offset where the first entity's spans start; the builder is empty when a rebuild begins.
         */
        const val DEFAULT_INDEX = 0
    }

    var onLinkClickListener: OnItemActionListener? = null

    /**
     * Read when a hashtag is tapped, not when spans are built, so it may be set before or after
     * pair; while it is null, taps do nothing.
     */
    var onHashtagClickListener: OnHashtagClickListener? = null

    /**
     * Called on a mention tap with the entity's state and userId, Invalid mentions included; like
     * the hashtag listener it is read at tap time.
     */
    var onMentionClickListener: OnProgressListener? = null

    /**
     * The text block currently collecting text, or null when none is open. It is created on the
     * first text entity after the start or after a link. It is closed by a link or by the end of
     * the setter, either of which gives it the builder's text, adds it as a child and sets this
     * back to null, so every finished pass leaves it null.
     */
    private var currentTextView: RoundedBgTextView? = null

    /**
     * Assigning a pair rebuilds every child view; first holds the entities drawn at 18sp, second
     * those drawn after them at 16sp.
     */
    var pair: Pair<List<TextEntity>, List<TextEntity>> = Pair(
        emptyList(), emptyList()
    )
        set(value) {
            // Pair and List compare element by element, so assigning a pair equal to the current
            // one, as judged by TextEntity's equals, leaves the existing views untouched.
            if (value == field) {
                return
            }

            // Old children go first, so the rebuilt views are the only content; the stored value
            // changes only after this point, and only when it differs.
            removeAllViews()

            field = value

            // One builder serves every text block of this pass: it is cleared each time a block is
            // closed, so each block gets only the text added since the last link.
            val ssb = SpannableStringBuilder()

            // Before each entity, index equals ssb.length: text entities add their length right
            // after appending, and links set index from the builder directly. Each span runs from
            // index to index plus the length just appended.
            var index = DEFAULT_INDEX

            // First list: every text range gets AbsoluteSizeSpan(18sp) and bold, plain text
            // included.
            value.first.forEach {

                when (it) {
                    is TextEntity.PlainEntity -> {

                        // A block is opened lazily, so links that come first or back to back add
                        // no empty text views.
                        if (currentTextView == null) {
                            currentTextView = RoundedBgTextView(context).apply {
                                // setLineHeight exists only from API 28, so older devices keep the
                                // default line spacing.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    lineHeight = 20.spToPixels
                                }
                                setTextIsSelectable(true)
                                // setTextIsSelectable installs its own movement method, so
                                // LinkMovementMethod is set after it; in the other order,
                                // ClickableSpan taps would not reach onClick.
                                movementMethod = LinkMovementMethod.getInstance()
                                setTextColor(ResourcesCompat.getColor(resources, R.color.blue90, null))
                                val size = 1.dpToPixels
                                setPadding(size, size, size, size)
                            }
                        }

                        ssb.append(it.text)

                        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later appended at a span's end is
                        // not covered, so each entity keeps only its own size and weight.
                        val fontSize18 = AbsoluteSizeSpan(18.spToPixels)
                        ssb.setSpan(
                            fontSize18,
                            index,
                            index + it.text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index,
                            index + it.text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        index += it.text.length
                    }
                    is TextEntity.HashtagEntity -> {

                        if (currentTextView == null) {
                            currentTextView = RoundedBgTextView(context).apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    lineHeight = 20.spToPixels
                                }
                                setTextIsSelectable(true)
                                movementMethod = LinkMovementMethod.getInstance()
                                setTextColor(ResourcesCompat.getColor(resources, R.color.blue90, null))
                                val size = 1.dpToPixels
                                setPadding(size, size, size, size)
                            }
                        }

                        ssb.append(it.query)

                        // The Annotation only marks this range with the key and value "rounded";
                        // how that is drawn is left to RoundedBgTextView.
                        ssb.setSpan(
                            Annotation("rounded", "rounded"),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // tagTextColor overrides the view's blue90 base color for this range only.
                        ssb.setSpan(
                            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.tagTextColor, null)),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Overriding updateDrawState without calling super skips ClickableSpan's
                        // default link color and underline, so the ForegroundColorSpan color
                        // stays; a tap passes this entity's query to the hashtag listener.
                        ssb.setSpan(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }

                            override fun onClick(view: View) {
                                onHashtagClickListener?.onHashtagClick(it.query)
                            }
                        }, index, index + it.query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        val fontSize18 = AbsoluteSizeSpan(18.spToPixels)
                        ssb.setSpan(
                            fontSize18,
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        index += it.query.length
                    }
                    is TextEntity.LinkEntity -> {
                        // A link ends any open text run and shows its url in a separate preview
                        // child.
                        val preview = PreviewView(context).apply {
                            url = it.url
                        }

                        // First-list previews get LinkClickListenerAlt and second-list previews
                        // LinkClickListener; both receive this view, the preview, the entity's
                        // toAction() result and the entity.
                        preview.setOnClickListener(
                            LinkClickListenerAlt(
                                this, preview, it.toAction(), it
                            )
                        )

                        // Closing the open block before adding the preview keeps child order equal
                        // to entity order. Inside run, addView and currentTextView still refer to
                        // this layout, since a TextView has neither. Trace: Plain "Hi", Link,
                        // Plain "Yo" gives a block with "Hi", then the preview, then a block with
                        // "\nYo" whose spans start at 1.
                        currentTextView?.run {
                            setText(ssb)
                            // Clearing removes text and spans, so the next block starts from an
                            // empty builder.
                            ssb.clear()

                            addView(currentTextView)
                            currentTextView = null
                        }

                        addView(preview)

                        // the builder may still hold earlier line breaks, so index follows its length
                        ssb.append("\n")
                        index = ssb.length
                    }
                    is TextEntity.MentionEntity -> {

                        if (currentTextView == null) {
                            currentTextView = RoundedBgTextView(context).apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    lineHeight = 20.spToPixels
                                }
                                setTextIsSelectable(true)
                                movementMethod = LinkMovementMethod.getInstance()
                                setTextColor(ResourcesCompat.getColor(resources, R.color.blue90, null))
                                val size = 1.dpToPixels
                                setPadding(size, size, size, size)
                            }
                        }

                        // An Invalid mention shows the hashtag_invalid_radio string in place of
                        // the nickname. Its spans use text.length of whichever string was chosen,
                        // and it remains clickable.
                        val text = if (MentionState.Invalid == it.state) {
                            context.getString(R.string.hashtag_invalid_radio)
                        } else {
                            it.nickname
                        }

                        ssb.append(text)

                        ssb.setSpan(
                            Annotation("rounded", "rounded"),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.tagTextColor, null)),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val fontSize18 = AbsoluteSizeSpan(18.spToPixels)
                        ssb.setSpan(
                            fontSize18,
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }

                                override fun onClick(view: View) {
                                    onMentionClickListener?.onProgress(it.state,it.userId)
                                }

                            }, index, index + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        index += text.length
                    }
                }
            }

            // A newline separates the two lists only when the second has entities. It is appended
            // even when no block is open, for example after a trailing link, and then lands at the
            // start of the next block; if only links follow, it is dropped with the builder.
            if (value.second.isNotEmpty()) {
                ssb.append("\n")
                // Adding 1 matches the single appended character, keeping index equal to
                // ssb.length.
                index += 1
            }

            // Second list: the same handling of blocks and links, but sizes are 16sp and plain
            // text is not bold.
            value.second.forEach {

                when (it) {
                    is TextEntity.PlainEntity -> {

                        if (currentTextView == null) {
                            currentTextView = RoundedBgTextView(this.context).apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    lineHeight = 20.spToPixels
                                }
                                setTextIsSelectable(true)
                                movementMethod = LinkMovementMethod.getInstance()
                                setTextColor(ResourcesCompat.getColor(resources, R.color.blue90, null))
                                val size = 1.dpToPixels
                                setPadding(size, size, size, size)
                            }
                        }

                        ssb.append(it.text)

                        // Plain text here gets only the 16sp size. Example: first list "Hi" spans
                        // 0 to 2 (18sp, bold), the separator sits at 2, and "ok" spans 3 to 5 with
                        // 16sp and no bold, because the exclusive spans of "Hi" do not stretch
                        // over it.
                        ssb.setSpan(
                            AbsoluteSizeSpan(16.spToPixels),
                            index,
                            index + it.text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        index += it.text.length
                    }
                    is TextEntity.HashtagEntity -> {

                        if (currentTextView == null) {
                            currentTextView = RoundedBgTextView(this.context).apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    lineHeight = 20.spToPixels
                                }
                                setTextIsSelectable(true)
                                movementMethod = LinkMovementMethod.getInstance()
                                setTextColor(ResourcesCompat.getColor(resources, R.color.blue90, null))
                                val size = 1.dpToPixels
                                setPadding(size, size, size, size)
                            }
                        }

                        ssb.append(it.query)

                        ssb.setSpan(
                            Annotation("rounded", "rounded"),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.tagTextColor, null)),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            AbsoluteSizeSpan(16.spToPixels),
                            index,
                            index + it.query.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }

                            override fun onClick(view: View) {
                                onHashtagClickListener?.onHashtagClick(it.query)
                            }
                        }, index, index + it.query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        index += it.query.length
                    }
                    is TextEntity.LinkEntity -> {
                        val preview = PreviewView(context).apply {
                            url = it.url
                        }

                        preview.setOnClickListener(
                            LinkClickListener(
                                this, preview, it.toAction(), it
                            )
                        )

                        currentTextView?.run {
                            setText(ssb)
                            ssb.clear()

                            addView(currentTextView)
                            currentTextView = null
                        }

                        addView(preview)

                        // the builder may still hold earlier line breaks, so index follows its length
                        ssb.append("\n")
                        index = ssb.length
                    }

                    is TextEntity.MentionEntity -> {

                        if (currentTextView == null) {
                            currentTextView = RoundedBgTextView(context).apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    lineHeight = 20.spToPixels
                                }
                                setTextIsSelectable(true)
                                movementMethod = LinkMovementMethod.getInstance()
                                setTextColor(ResourcesCompat.getColor(resources, R.color.blue90, null))
                                val size = 1.dpToPixels
                                setPadding(size, size, size, size)
                            }
                        }

                        val text = if (MentionState.Invalid == it.state) {
                            context.getString(R.string.hashtag_invalid_radio)
                        } else {
                            it.nickname
                        }

                        ssb.append(text)

                        ssb.setSpan(
                            Annotation("rounded", "rounded"),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.tagTextColor, null)),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            AbsoluteSizeSpan(16.spToPixels),
                            index,
                            index + text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }

                                override fun onClick(view: View) {
                                    onMentionClickListener?.onProgress(it.state,it.userId)
                                }

                            }, index, index + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        index += text.length
                    }
                }
            }

            // Flushes the last open block. A trailing link leaves none open, so the builder's
            // leftover newline is discarded. An empty pair adds nothing, leaving the layout with
            // no children.
            currentTextView?.run {
                setText(ssb)
                ssb.clear()

                addView(currentTextView)
                currentTextView = null
            }
        }
}
