/*
 * Dialog positive action that stops the fragment's player, without dismissing the dialog here.
 */
package app.post

import android.content.DialogInterface

class PositiveDialogClick(private val fragment: PostDetailFragment) :
    (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.stopPlayer()
    }
}
