/*
 * Describes a dialog with an optional title, message and up to three buttons, plus a touch
 * callback that does nothing by default and a dismiss callback that can be null.
 */
package app.ui

import android.content.DialogInterface

data class Alert(
	val title: String? = null,
	val message: String? = null,
	val rightButton: AlertButton? = null,
	val leftButton: AlertButton? = null,
	val touchUpCallback: (DialogInterface) -> Unit = {},
	val neutralButton: AlertButton? = null,
	val dismissCallback: (() -> Unit)? = null
)
