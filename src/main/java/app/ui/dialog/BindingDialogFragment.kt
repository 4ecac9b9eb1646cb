/*
 * Full-screen dialog fragment base that inflates a view binding, lays it out edge to edge with
 * insets handed to InsetsHandler, and hides the keyboard when a touch lands outside registered
 * views. onCreateDialog builds TouchDismissDialog. Its touch dispatch reads focusableViews and
 * calls hideKeyboard, and its back callback checks canDismiss before dismissing. onCreate and
 * onCreateView are final, so subclasses customise through the binding, focusableViews and
 * canDismiss. The binding lives from onCreateView until onDestroyView.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import app.ui.AlertListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding as BindingHolder
import insets.InsetsHandler
import java.util.LinkedList
import tw.welvivel.miin.R

abstract class BindingDialogFragment<TypeViewBinding : BindingHolder>(

    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TypeViewBinding
) : BaseDialogFragment() {

    /**
     * Touches inside these views keep the keyboard up. Any other touch clears focus from an
     * EditText. Emptied in onDestroyView.
     */
    val focusableViews = LinkedList<View>()

    var _binding: TypeViewBinding? = null
        private set
    /**
     * Throws when read outside the span from onCreateView to onDestroyView, so callbacks that may
     * fire after the view is destroyed must not read it.
     */
    val binding: TypeViewBinding get() = _binding!!

    var parentListener: AlertListener? = null
        /**
         * Set in onAttach, and null when the attached context doesn't implement AlertListener.
         */
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TouchDismissDialog(requireContext(), theme)
    }

    inner class TouchDismissDialog(context: Context, theme: Int) : ComponentDialog(context, theme) {

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The window and both containers stop padding for system bars, so the content can
            // receive insets itself.
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            findViewById<View>(R.id.container)?.apply { fitsSystemWindows = false }
            findViewById<View>(R.id.coordinator)?.apply { fitsSystemWindows = false }
        }

        // Clears focus and hides the keyboard when a touch lands outside the registered views
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                currentFocus?.let { focusedView ->
                    if (focusedView is EditText) {
                        val viewRect = Rect()
                        var shouldHideKeyboard = true
                        for (view in this@BindingDialogFragment.focusableViews) {
                            view.getGlobalVisibleRect(viewRect)
                            // The down event's screen coordinates are compared with each view's
                            // on-screen rect, and the first hit keeps both focus and keyboard.
                            if (viewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                                shouldHideKeyboard = false
                                break
                            }
                        }

                        if (shouldHideKeyboard) {
                            focusedView.clearFocus()
                            this@BindingDialogFragment.hideKeyboard(focusedView)
                        }
                    }
                }
            }
            // The event is passed on regardless, so the tap still reaches its target.
            return super.dispatchTouchEvent(ev)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            onBackPressedDispatcher.addCallback(DialogBackCallback(this@BindingDialogFragment, this))
        }

        inner class DialogBackCallback(
            private val fragment: BindingDialogFragment<TypeViewBinding>, private val touchDialog: TouchDismissDialog
        ): OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (fragment.canDismiss()) {
                    return
                }
                // Otherwise the back press dismisses the dialog itself.
                touchDialog.dismiss()
            }
        }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // NO_FLAGS passes 0, requesting no special hide behaviour, and the window token ties the
        // request to the view's window.
        imm?.hideSoftInputFromWindow(view.windowToken, NO_FLAGS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentListener = context as? AlertListener
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater(inflater, container, false)

        // Window setup runs only when activity yields a window. Otherwise the root is returned as
        // inflated.
        activity?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            // Lets the root lay out behind the navigation bar and keeps its layout stable as
            // system bars show or hide.
            binding!!.root.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Insets for the root go to the shared InsetsHandler instance.
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, InsetsHandler.INSTANCE)
        }

        return binding!!.root
    }

    // When this returns true, a back press is consumed without dismissing the dialog
    open fun canDismiss(): Boolean = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle runs here, before the dialog is created, so the full-screen style applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment)
    }

    override fun onDestroyView() {
        // Views are dropped first, and binding stays set while super.onDestroyView() runs.
        focusableViews.clear()
        super.onDestroyView()

        _binding = null
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
