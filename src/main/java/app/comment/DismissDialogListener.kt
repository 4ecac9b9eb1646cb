/*
 * Dialog callback whose only action is dismissing the given dialog.
 */
package app.comment

import android.content.DialogInterface

internal object DismissDialogListener : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) = it.dismiss()
}
