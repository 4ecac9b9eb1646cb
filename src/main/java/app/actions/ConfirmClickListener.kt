/*
 * Dialog handler that starts the view model's send in viewModelScope, so the call is tied to the
 * view model's lifetime rather than the dialog's.
 */
package app.actions

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import profile.send

class ConfirmClickListener(private val fragment: ProfileEditorFragment) :
    (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        fragment.viewModel.viewModelScope.launch { fragment.viewModel.send() }
    }
}
