/*
 * Single no-argument callback that is handed to StoryActionListener.showDialog.
 */
package app.ui.listeners

interface StoryDismissListener {
    fun onDismiss()
}
