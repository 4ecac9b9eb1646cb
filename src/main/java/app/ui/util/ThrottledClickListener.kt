/*
 * Wraps a click action so that clicks within 1000 ms of the last accepted click are dropped.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private val clickAction: (View) -> Unit
) : View.OnClickListener {

    private val debounceMillis: Int = 1000

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // elapsedRealtime ignores wall-clock changes; clicks at 5000 and 5600 ms run the action
        // once.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        clickAction(v)
    }
}
