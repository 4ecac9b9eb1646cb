/*
 * A ConstraintLayout whose touch dispatch and interception can each be taken over by an optional
 * lambda, with the default behavior when a lambda is unset.
 */
package tw.welvivel.common.ui.linear_layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptingConstraintLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var onInterceptingListener: ((MotionEvent) -> Boolean)? = null

    var onDispatchTouchListener: ((MotionEvent) -> Boolean)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (onDispatchTouchListener?.invoke(ev) == true) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    // A set listener's answer replaces the default interception decision outright, even when it is
    // false; only a null listener defers to the superclass.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return onInterceptingListener?.invoke(ev) ?: super.onInterceptTouchEvent(ev)
    }
}
