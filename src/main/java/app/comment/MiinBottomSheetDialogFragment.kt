package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.dialog.BindingBottomSheetFragment
import androidx.viewbinding.ViewBinding as BindingHolder

/**
 * Bottom-sheet base of the comment sheet: a BindingBottomSheetFragment that tells its subclass when
 * the sheet comes on screen and when it goes away. The hooks follow the view, so they also run when
 * the sheet is added to a container by a fragment transaction rather than shown as a dialog.
 */
abstract class MiinBottomSheetDialogFragment<TypeViewBinding : BindingHolder>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TypeViewBinding
) : BindingBottomSheetFragment<TypeViewBinding>(bindingInflater) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDialogShown()
    }

    override fun onDestroyView() {
        onDialogDismissed()
        super.onDestroyView()
    }

    /** Called once the sheet's view is created, before the subclass's own onViewCreated work. */
    open fun onDialogShown() {}

    /** Called when the sheet's view is being destroyed, while the binding is still set. */
    open fun onDialogDismissed() {}
}
