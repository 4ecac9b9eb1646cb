/*
 * Pairs a button label with the action it runs on its dialog.
 */
package app.ui

import android.content.DialogInterface

data class AlertButton(
	val text: String,
	val action: (DialogInterface) -> Unit
)
