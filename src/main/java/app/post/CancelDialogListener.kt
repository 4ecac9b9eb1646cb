/*
 * Dialog callback that only dismisses the dialog it is given.
 */
package app.post

import android.content.DialogInterface

object CancelDialogListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
