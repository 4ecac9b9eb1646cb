/*
 * Same behavior as DismissDialogAction: dismisses the dialog passed in, nothing more.
 */
package app.story

import android.content.DialogInterface

object DismissSheetAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
