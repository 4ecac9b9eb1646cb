/*
 * Fragment and FragmentManager helpers for navigation, hiding the keyboard, measuring the screen
 * and system bars, showing messages, collecting Flows, and reading the stored user id. Messages
 * from fragments and activities all go through showSnackbarOrAlert. It uses a Snackbar when there
 * is an anchor view and the text is short, and an OK-only alert otherwise. The size helpers read
 * DisplayMetrics or platform dimension resources by name.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AnimRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.Alert
import app.ui.AlertButton
import app.ui.SnackbarStyles
import app.utils.PreferenceStore
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import screen.ScreenInfo
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R

fun FragmentManager.replaceFragment(
    oldFragment: Fragment?,
    newFragment: Fragment,
    newFragmentTag: String,
    allowAnimation: Boolean = true,
    @AnimRes enter: Int = R.anim.slide_in,
    @AnimRes exit: Int = R.anim.fade_out,
    @AnimRes popEnter: Int = R.anim.fade_in,
    @AnimRes popExit: Int = R.anim.slide_out
) {
    // Once the state is saved, the transaction is skipped entirely, so navigation requested after
    // onSaveInstanceState is dropped.
    if (!isStateSaved) {
        beginTransaction().apply {
            if (allowAnimation) {
                setCustomAnimations(enter, exit, popEnter, popExit)
            }
            // Adding the new fragment and removing the old one share one back-stack entry, so a
            // back press reverses both and plays popEnter and popExit.
            add(R.id.parentContainer, newFragment, newFragmentTag)
            oldFragment?.let {
                remove(it)
            }
            addToBackStack(newFragmentTag)
            setReorderingAllowed(true)
        }.commitAllowingStateLoss()
    }
}

fun hideKeyboard(activity: Activity) {
    (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
        it.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}

fun Fragment.getNavigationBarHeight(): Int {
    val windowManager = MiinContextProvider.appContext
        ?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val hasNavigationBar: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val disMetI = DisplayMetrics()
        val disMet = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(disMetI)
        windowManager.defaultDisplay.getRealMetrics(disMet)
        // A navigation bar is assumed when the real height differs from the usable height, for
        // example 2400 real against 2274 usable.
        disMetI.heightPixels != disMet.heightPixels
    } else {
        val disMetI = DisplayMetrics()
        val disMet = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(disMetI)
        windowManager.defaultDisplay.getRealMetrics(disMet)
        disMetI.heightPixels != disMet.heightPixels
    }

    return if (!hasNavigationBar) 0 else {
        resources.getIdentifier("navigation_bar_height", "dimen", "android").let {
            // getIdentifier returns 0 when the platform has no such dimension, and the height is
            // then 0.
            if (it > 0) {
                resources.getDimensionPixelSize(it)
            } else {
                0
            }
        }
    }
}

fun Fragment.getScreenSize(): ScreenInfo {
    return activity?.let {
        val displayMetrics = DisplayMetrics()
        it.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The return inside let leaves getScreenSize directly; without an attached activity the
        // result is 0 by 0.
        return ScreenInfo(width = displayMetrics.widthPixels, height = displayMetrics.heightPixels)
    } ?: ScreenInfo(0, 0)
}

fun Fragment.getStatusBarHeight(): Int {
    // Looks up the platform's status bar dimension by name and converts it to pixels with this
    // fragment's resources.
    val statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(statusBarHeightResourceId)
}

fun Context.showSnackbarOrAlert(message: CharSequence, view: View?) {
    // A message of 79 characters with a view shows a Snackbar, while one of 80 characters goes to
    // the dialog.
    if (view != null && message.length < 80) {
        try {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).let {
                SnackbarStyles.instance.applyStyle(this, it)
                it.show()
            }
        } catch (e: Exception) {
            showAlertDialog(
                Alert(
                    message = message.toString(),
                    rightButton = AlertButton(text = getString(R.string.ok)) { alertDialog ->
                        alertDialog.dismiss()
                    }
                )
            )
        }
    } else {
        showAlertDialog(
            Alert(
                message = message.toString(),
                rightButton = AlertButton(text = getString(R.string.ok)) { alertDialog ->
                    alertDialog.dismiss()
                }
            )
        )
    }
}

fun Fragment.showMessageResourceInView(@StringRes messageResource: Int, view: View?) {
    // Returns without showing anything when the fragment is not attached to a context.
    val context = context ?: return
    context.resources.getString(messageResource).let {
        context.showSnackbarOrAlert(it, view)
    }
}

fun Fragment.showMessageResource(@StringRes messageResource: Int) {
    // The fragment's view is null before onCreateView and after the view is destroyed, so the
    // message then falls back to a dialog.
    showMessageResourceInView(messageResource, view)
}

fun Fragment.showMessage(message: CharSequence) {
    val view = view
    val context = context ?: return
    context.showSnackbarOrAlert(message, view)
}

fun <T> Fragment.collectLatestOnStarted(flow: Flow<T>, block: suspend (T) -> Unit) =
    viewLifecycleOwner.lifecycleScope.launch {
        whenStarted {
            flow.collectLatest(block)
        }
    }

fun Fragment.getUserId(): Long {
    // Passes -1 as the fallback for a missing user_id; requireContext throws when the fragment is
    // detached.
    return PreferenceStore.getLong(requireContext(), "user_id", -1L)
}
