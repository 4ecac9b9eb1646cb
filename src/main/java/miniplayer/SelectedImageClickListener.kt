package miniplayer

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tw.welvivel.miin.home.app.HomeActivity

/**
 * The confirm button of the image picker in multi-select mode. With nothing selected the click does
 * nothing. Otherwise the button hides, the first selected image goes to the picker's callback and
 * the sheet is hidden.
 */
class SelectedImageClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val selected = activity.imageAdapter.currentList.filter { it.isSelected }.map { it.uri }
        if (selected.isEmpty()) {
            return
        }
        v.visibility = View.GONE
        activity.onImagePicked?.invoke(selected.first())
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
