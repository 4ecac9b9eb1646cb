/*
 * Dialog callback that only dismisses the dialog it receives, with one shared instance kept in the
 * companion.
 */
package app.story

import android.content.DialogInterface

class DismissDialogAction2 : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissDialogAction2()
    }
}
