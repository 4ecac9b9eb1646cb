/*
 * A FrameLayout whose touch handling can be taken over through two optional lambdas, with the
 * default behavior whenever a lambda is unset.
 */
package tw.welvivel.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptingFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onInterceptingListener: ((MotionEvent) -> Boolean)? = null

    var onDispatchTouchListener: ((MotionEvent) -> Boolean)? = null

    // A true result claims the event before the superclass or any child sees it; false or no
    // listener falls through.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (onDispatchTouchListener?.invoke(ev) == true) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return onInterceptingListener?.invoke(ev) ?: super.onInterceptTouchEvent(ev)
    }
}
