/*
 * Dialog callback that discards the fragment's current recording, hides its player, shows the
 * record control again, then dismisses the dialog.
 */
package app.post

import android.content.DialogInterface
import android.view.View

class ClearRecordDialogListener(
    private val fragment: PostDetailFragment
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.fileName = null
        fragment.recordPath = null
        fragment.speed = null
        fragment.binding.also {
            it.playerLayout.visibility = View.GONE
            it.ivRecord.visibility = View.VISIBLE
        }
        dialog.dismiss()
    }
}
