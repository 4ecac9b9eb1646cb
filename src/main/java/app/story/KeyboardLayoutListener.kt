/*
 * On every global layout pass, sets the root view's bottom margin to the height hidden below the
 * visible frame and keeps the other margins.
 */
package app.story

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding as KeyboardBinding

class KeyboardLayoutListener(private val binding: KeyboardBinding): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        // Height hidden below the visible display frame, e.g. by the soft keyboard
        val keyboardHeight = binding.root.rootView.height - r.bottom
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            setMargins(leftMargin, topMargin, rightMargin, keyboardHeight)
        }
    }

}
