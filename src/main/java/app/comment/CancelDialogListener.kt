/*
 * Dialog callback whose only action is dismissing the dialog it receives.
 */
package app.comment

import android.content.DialogInterface

internal object CancelDialogListener : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) = it.dismiss()
}
