/*
 * Dialog button action that only dismisses the dialog that was passed in.
 */
package app.home.list

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
