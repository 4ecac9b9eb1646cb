/*
 * Stateless dialog callback that only dismisses the dialog it receives.
 */
package app.listeners2

import android.content.DialogInterface

object DialogCloseListener : Function1<DialogInterface, Unit> {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
