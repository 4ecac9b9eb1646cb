/*
 * Stateless dialog handler that does nothing but dismiss the dialog it is given.
 */
package app.actions

import android.content.DialogInterface

object DialogDismissListener : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }
}
