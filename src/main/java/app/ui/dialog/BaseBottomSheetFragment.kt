/*
 * Base for Material bottom sheet dialogs that draw edge to edge, size the sheet from the window
 * height, hide the keyboard on outside touches and route back presses to an overridable hook.
 * onCreateDialog builds the inner SheetDialog. Its onCreate registers a back callback that calls
 * handleBackPress on the fragment, and its touch dispatch reads the fragment's focusableViews
 * list. Subclasses add views to that list once their views exist, and onDestroyView empties it.
 * The height ratios must be set before onStart, which is final and applies them once the sheet
 * view is found.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.view.WindowCompat
import java.util.LinkedList
import tw.welvivel.miin.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The class name serves as the fragment tag, so showIfNotShown treats any added instance of
     * the same class as a duplicate.
     */
    private val tag: String = this::class.java.name

    /**
     * Fractions of the window height: with a 2000 px window, 0.85 gives a 1700 px sheet and a 1700
     * px peek, so the sheet opens at its full size.
     */
    var expandedHeightRatio: Double = 0.85
    var peekHeightRatio: Double = 0.85

    val focusableViews = LinkedList<View>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(requireContext(), theme)
    }

    /**
     * The tag is looked up first, so a second call while this class is already added returns
     * without showing another sheet.
     */
    fun showIfNotShown(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        show(fragmentManager, tag)
    }

    inner class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The window and both containers stop padding for system bars, leaving insets to the
            // content.
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            findViewById<View>(R.id.container)?.apply { fitsSystemWindows = false }
            findViewById<View>(R.id.coordinator)?.apply { fitsSystemWindows = false }
        }

        // Clears focus and hides the keyboard when a touch lands outside the registered views
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                currentFocus?.let {
                    if (it is EditText) {
                        val viewRect = Rect()
                        var shouldHideKeyboard = true
                        for (view in this@BaseBottomSheetFragment.focusableViews) {
                            view.getGlobalVisibleRect(viewRect)
                            // Raw event coordinates are screen-based, like the global visible
                            // rect. With an empty focusableViews list, every down touch hides the
                            // keyboard.
                            if (viewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                                shouldHideKeyboard = false
                                break
                            }
                        }

                        if (shouldHideKeyboard) {
                            it.clearFocus()

                            val imm = it.context
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            imm?.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                }
            }

            // The touch is still delivered after any focus change, so the tapped view reacts
            // normally.
            return super.dispatchTouchEvent(ev)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            onBackPressedDispatcher.addCallback(SheetBackCallback(this@BaseBottomSheetFragment))
        }

        inner class SheetBackCallback(private val sheet: BaseBottomSheetFragment) : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                // Delegates so subclasses can override handleBackPress. The default calls dismiss().
                sheet.handleBackPress()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragment)
    }

    override fun onDestroyView() {
        focusableViews.clear()
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()
        // This is the Material sheet view, and if it is absent nothing is resized.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // API 30 and later read the current window bounds, and older versions fall back to the
            // default display metrics.
            val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                windowMetrics.bounds.height()
            } else {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }

            bottomSheet.layoutParams.height = (screenHeight * expandedHeightRatio).toInt()
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setPeekHeight((screenHeight * peekHeightRatio).toInt())
        }
    }

    open fun handleBackPress() {
        dismiss()
    }
}
