package app.ui.screen

import android.content.DialogInterface

/**
 * Cancel button of the block-user alert: only closes the alert.
 */
object CancelListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
