/*
 * Dialog callback that dismisses whichever dialog it is invoked with.
 */
package tw.welvivel.miin.player

import android.content.DialogInterface

object DismissDialogAction : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
