/*
 * Builds a loading overlay from the loading_screen layout, with a spinner and a message on a
 * translucent black background. show clears the message and makes the view visible, and hide sets
 * it to GONE so it takes no space. onTouchEvent consumes every touch that reaches the overlay, so
 * views underneath get no clicks while it shows. A styled attribute decides whether the spinner is
 * centered or placed below a top margin.
 */
package tw.welvivel.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import tw.welvivel.miin.R

import androidx.core.content.ContextCompat as ContextCompatColors

/**
 * The layout and view class of loading screen
 */
class LoadingView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val messageView: TextView

    init {
        val view = inflate(context, R.layout.loading_screen, this)
        val spinner: ProgressBar = view.findViewById<ProgressBar>(R.id.loadingSpinner)!!
        messageView = view.findViewById<TextView>(R.id.loadingMessage)!!
        orientation = VERTICAL
        setBackgroundColor(ContextCompatColors.getColor(context, R.color.black_translucent_10))

        // attribute 0 picks the spinner position: 0 centers it, anything else places it near the top
        val a = if (attributeSet != null) context.obtainStyledAttributes(attributeSet, R.styleable.LoadingView) else null
        // With no attribute set, or no attributes at all, the default 1 applies, so the spinner
        // sits near the top.
        val alignment = a?.getInt(0, 1)
                ?: 1
        when (alignment) {
            0 -> {
                gravity = Gravity.CENTER
                spinner.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            else -> {
                gravity = Gravity.CENTER_HORIZONTAL
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                params.topMargin = context.resources.getDimension(R.dimen.margin_top_loading_icon).toInt()
                spinner.layoutParams = params
            }
        }
        // obtainStyledAttributes hands out a pooled TypedArray, so it has to be recycled after
        // reading.
        a?.recycle()
    }

    /**
     * show LoadingView screen
     */
    fun show() {
        // Clears any message left over from an earlier show.
        messageView.text = null
        this.visibility = VISIBLE
    }

    /**
     * hide LoadingView screen
     */
    fun hide() {
        this.visibility = GONE
    }

    /**
     * Intercept all touch events
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // block clicks underneath
        return true
    }
}
