/*
 * Stateless callback that dismisses the given dialog, like DialogCloseListener.
 */
package app.listeners2

import android.content.DialogInterface

object DialogDismissListener : Function1<DialogInterface, Unit> {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
