/*
 * Stateless callback dismissing the given dialog; the empty-content alert's OK button uses it.
 */
package app.commentedit.ui

import android.content.DialogInterface

internal object DismissDialogAltLambda : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
