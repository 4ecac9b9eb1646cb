/*
 * Handles the options popup for one URL, either opening it through the fragment's external-view
 * helper or copying it as plain text to the system clipboard.
 */
package app.ui.sheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import tw.welvivel.miin.R

class UrlMenuItemListener(
    private val fragment: WebViewBottomSheet,
    private val url: String
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the item as consumed. Unknown ids return false so the popup's
        // default handling still applies.
        return when (item.itemId) {
            R.id.open_in_browser -> {
                fragment.openExternalUrl(url)
                true
            }
            R.id.copy -> {
                val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("share", url)
                clipboard.setPrimaryClip(clip)
                true
            }
            else -> false
        }
    }
}
