/*
 * Keeps the web sheet's bottom-sheet behavior in step with the page. It blocks drag-to-close while
 * the page is scrolled and dismisses the fragment once the sheet is hidden.
 */
package app.ui.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val fragment: WebViewBottomSheet,
    private val behavior: BottomSheetBehavior<View>
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                // A positive scrollY means the page is not at its top, so the drag is cancelled by
                // snapping back to expanded. At 0 the drag goes on normally.
                if (fragment.scrollY > 0) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.dismiss()
            }
            else -> Unit
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
