/*
 * Dialog callback whose only action is dismissing the given dialog.
 */
package app.post

import android.content.DialogInterface

object DismissDialogListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
