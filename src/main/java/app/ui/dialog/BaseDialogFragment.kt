package app.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialog fragments: shows itself once per class (the class name is the tag) and
 * sizes its window by style when started.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Image fills the window; Center keeps the full width and wraps the height, centred. Null
     * leaves the window as the theme lays it out.
     */
    enum class Style { Image, Center }

    var style: Style? = null

    fun showDialog(manager: FragmentManager) {
        // Once state is saved, show would throw, so the call is dropped.
        if (manager.isStateSaved) {
            return
        }
        show(manager, this::class.java.name)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        when (style) {
            Style.Image -> window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            Style.Center -> {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER)
            }
            null -> {}
        }
    }
}
