/*
 * Bottom sheet callback that reacts only to the sheet becoming hidden.
 */
package app.home.list

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tw.welvivel.miin.home.app.HomeActivity

internal class HomeSheetCallback(private val activity: HomeActivity) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // On hide, the selected-image label is removed and the image list is emptied; every other
        // state is ignored.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.binding.tvSelectedImage.visibility = View.GONE
            activity.imageAdapter.submitList(emptyList())
        }
    }

    /**
     * Slide progress is not used.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
