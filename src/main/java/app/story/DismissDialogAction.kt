/*
 * Dialog callback that only dismisses the dialog it receives.
 */
package app.story

import android.content.DialogInterface

object DismissDialogAction: (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
