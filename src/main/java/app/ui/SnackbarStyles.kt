/*
 * Restyles a Material Snackbar in place, giving it yellow action text, white message text, the
 * bg_remove_red background and zero elevation; one shared Styler is exposed as instance.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import tw.welvivel.miin.R

object SnackbarStyles {

	val instance = Styler()

	class Styler {
		fun applyStyle(ctx: Context, snackbar: Snackbar) {
			val accentColor = ContextCompat.getColor(ctx, R.color.yellow)
			// Needs the snackbar root to be a ViewGroup whose first child is a
			// SnackbarContentLayout; otherwise this cast throws.
			val contentLayout = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
			val action = contentLayout.getActionView()
			action.setTextColor(accentColor)

			val root = snackbar.view
			// A failure here is only printed, so the background and elevation are still applied.
			try {
				val textView = root.findViewById<View>(R.id.snackbar_text) as TextView
				val color = ContextCompat.getColor(ctx, R.color.white00)
				textView.setTextColor(color)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			root.setBackgroundResource(R.drawable.bg_remove_red)
			root.elevation = 0f
		}
	}
}
