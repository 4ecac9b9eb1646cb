/*
 * Stateless callback dismissing the given dialog; the too-long-content alert's OK button uses it.
 */
package app.commentedit.ui

import android.content.DialogInterface

internal object DismissDialogLambda : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
