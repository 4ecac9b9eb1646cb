/*
 * On the dialog action, runs the suspending switchUserPrivate in the view model's scope, so the
 * work is tied to the view model, not the dialog.
 */
package app.listeners2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.setting.base.switchUserPrivate
import kotlinx.coroutines.launch

class DialogActionListener(
    private val fragment: SettingFragment,
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        fragment.viewModel.viewModelScope.launch { fragment.viewModel.switchUserPrivate() }
    }
}
