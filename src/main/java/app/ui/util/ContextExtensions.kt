/*
 * Context helpers that switch the app locale, convert dp and sp to pixels, and show a styled
 * AlertDialog. showAlertDialog copies the Alert's optional fields onto a builder, then styles the
 * created dialog's window, touch handling and button colors before showing it.
 */
package app.ui.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.InsetDrawable
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ui.Alert
import tw.welvivel.miin.R
import util.AppUtils
import java.util.Locale

fun Context.setAppLocale(locale: Locale) {
    Locale.setDefault(locale)
    resources.configuration.setLocale(locale)
    // updateConfiguration applies the locale set on the configuration, so later resource lookups
    // through these resources use the new language.
    resources.updateConfiguration(resources.configuration, resources.displayMetrics)
}

fun Context.showAlertDialog(alert: Alert) {
    val builder = AlertDialog.Builder(this).apply {
        alert.title?.let {
            setTitle(it)
        }
        alert.message?.let {
            setMessage(it)
        }
        // The left button takes the negative slot and the right button the positive slot; each
        // action receives the dialog so it can dismiss it.
        alert.leftButton?.let {
            setNegativeButton(it.text) { dialog, _ -> it.action(dialog) }
        }
        alert.rightButton?.let {
            setPositiveButton(it.text) { dialog, _ -> it.action(dialog) }
        }
        alert.neutralButton?.let {
            setNeutralButton(it.text) { dialog, _ -> it.action(dialog) }
        }
        // A button's press dismisses the dialog without cancelling it, so dismissCallback runs
        // only when the dialog closes without a button.
        alert.dismissCallback?.let {
            setOnCancelListener { _ -> it() }
        }
        // Back presses and outside touches do not close the dialog, so the cancel listener fires
        // only when code calls cancel().
        setCancelable(false)
    }

    val dialog = builder.create()

    val background = ContextCompat.getDrawable(this, R.drawable.bg_alert_dialog)
    // The 20dp inset leaves a margin between the screen edges and the background drawable.
    val insetDrawable = InsetDrawable(background, AppUtils.dpToPixels(20))
    dialog.window?.setBackgroundDrawable(insetDrawable)
    dialog.window?.decorView?.let {
        // A touch ending in ACTION_UP anywhere on the decor view calls touchUpCallback and
        // consumes the event; every other action returns false.
        it.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                alert.touchUpCallback(dialog)
                return@setOnTouchListener true
            }
            false
        }
        // Adds 15dp above and below, on top of the existing padding.
        it.setPadding(
            it.paddingLeft,
            it.paddingTop + AppUtils.dpToPixels(15),
            it.paddingRight,
            it.paddingBottom + AppUtils.dpToPixels(15)
        )
    }

    // Button colors are set once the dialog is showing, after create() has built the button views.
    dialog.setOnShowListener {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
            ContextCompat.getColor(this, R.color.dialogButton)
        )
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(this, R.color.dialogButton)
        )
    }
    dialog.show()
}

@Suppress("unused")
fun Context.dpToPx(dp: Float): Float {
    return if (dp == 0f) {
        0f
    } else {
        dp * resources.displayMetrics.density
    }
}

fun Context.spToPx(sp: Float): Float {
    // For example, density 2.0 and fontScale 1.3 turn 10sp into 26px.
    return resources.displayMetrics.density * resources.configuration.fontScale * sp
}
