/*
 * Activity helpers that measure the display in pixels, show a string resource as a message, and
 * collect a Flow only while the activity is started.
 */
package app.ui.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.Alert
import app.ui.AlertButton
import app.ui.SnackbarStyles
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import screen.ScreenInfo
import tw.welvivel.miin.R

fun AppCompatActivity.getWindowSize(): ScreenInfo {
    val displayMetrics = DisplayMetrics()
    // getMetrics reports the area available to the app, which can be smaller than the physical
    // display.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return ScreenInfo(width = displayMetrics.widthPixels, height = displayMetrics.heightPixels)
}

fun AppCompatActivity.showMessageResource(@StringRes messageResource: Int) {
    // A null view makes showSnackbarOrAlert take its dialog branch, so the message appears as an
    // alert with an OK button.
    showSnackbarOrAlert(getString(messageResource), null)
}

fun <T> AppCompatActivity.collectLatestOnStarted(flow: Flow<T>, block: suspend (T) -> Unit) =
    lifecycleScope.launch {
        // whenStarted pauses collection while the activity is below STARTED and resumes it
        // afterwards; collectLatest cancels a still-running block when a newer value arrives.
        whenStarted {
            flow.collectLatest(block)
        }
    }
