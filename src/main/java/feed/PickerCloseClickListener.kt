package feed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tw.welvivel.miin.home.app.HomeActivity

/**
 * The close button of the image picker: hides the picker sheet.
 */
class PickerCloseClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
