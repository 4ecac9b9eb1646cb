/*
 * Copies the current profile's share link to the clipboard when a view is clicked, then closes the
 * dialog.
 */
package app.story4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

class ShareLinkClickListener(
  private val fragment: UserProfileFragment,
  private val alertDialog: AlertDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val clipboard =
      fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // With no current model the clip's text is null, and the dialog is still dismissed.
    clipboard.setPrimaryClip(ClipData.newPlainText("share", fragment.currentModel?.shareLink))
    alertDialog.dismiss()
  }
}
