/*
 * Detects the soft keyboard on each global layout by subtracting the visible frame's bottom from
 * the root view's height. When a larger height is seen, the listener records it and applies it
 * once as the card's bottom margin, then makes the card visible. Its height and visibility holders
 * come from the fragment.
 */
package app.commentedit.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref
import tw.welvivel.miin.common_edit.databinding.DialogFragmentCommonEditBinding

internal class KeyboardLayoutListener(
    private val binding: DialogFragmentCommonEditBinding,
    private val keyboardHeight: Ref.IntRef,
    private val keyboardVisible: Ref.BooleanRef
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        val screenHeight = binding.root.rootView.height
        // For example, a root height of 2400 with a frame bottom of 1500 gives 900.
        val keypadHeight = screenHeight - rect.bottom
        // Only a new maximum is recorded. Clearing the visible flag makes the margin get reapplied
        // with that height, and smaller readings, such as when the keyboard closes, change
        // nothing.
        if (keypadHeight > keyboardHeight.element) {
            keyboardHeight.element = keypadHeight
            keyboardVisible.element = false
        }
        // Runs once per recorded maximum, because the flag is set true here.
        if (keyboardHeight.element > 0 && !keyboardVisible.element) {
            keyboardVisible.element = true
            val layoutParams =
                binding.cardView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                keyboardHeight.element
            )
            binding.cardView.layoutParams = layoutParams
            binding.cardView.visibility = View.VISIBLE
        }
    }

}
