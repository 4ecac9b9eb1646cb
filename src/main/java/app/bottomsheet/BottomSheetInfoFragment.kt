/*
 * Shows a draggable bottom sheet with a title and description taken from the fragment arguments,
 * an underlined text view and a close button that dismisses it. onCreate reads the arguments into
 * the lateinit fields, which onViewCreated then copies into the views, so the arguments must be
 * present before the view is built. About 250 ms after view creation any open soft keyboard is
 * hidden. The binding comes from the nested inflater object, which inflates the layout and looks
 * up five views by ID.
 */
package app.bottomsheet

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.dialog.BindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetBinding
import tw.welvivel.common.ui.layout.CornerConstraintLayout
import tw.welvivel.miin.R
import androidx.viewbinding.ViewBindings as ViewBinder

class BottomSheetInfoFragment :
    BindingBottomSheetFragment<BottomSheetBinding>(
        BottomSheetBindingInflater
    ) {

    companion object {
        const val DEFAULT_ID = 0
    }

    lateinit var title : String
    lateinit var description : String

    /**
     * Resolved on first use only, so it must not be read before the dialog exists; the cast throws
     * if the dialog is not a BottomSheetDialog.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*> by lazy {
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheetBehavior.isDraggable = true

        binding.run {
            tvTitle.text = title
            tvDescription.text = description
            tvImageResource.apply {
                // Assigning flags replaces the whole Paint flag set with only the underline flag,
                // rather than adding it to the existing flags.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }

            btnClose.setOnClickListener {
                dismiss()
            }
        }

        // The delayed runnable can fire after the view is gone, which is why
        // removeKeyboardListener checks view first.
        Handler(Looper.getMainLooper()).postDelayed({
            removeKeyboardListener()
        }, 250L)
    }

    /**
     * The sheet has no input: a keyboard the page below left open is closed once the sheet is up.
     */
    private fun removeKeyboardListener() {
        // Returns quietly when the view has been destroyed before the delay ran out, since there
        // is then no window token to hide from.
        val root = view ?: return
        (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(root.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there is no arguments bundle, title and description stay uninitialized and
        // onViewCreated would throw; a missing key becomes an empty string.
        arguments?.let {
            title = it.getString("title") ?: ""
            description = it.getString("description") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Inflates fragment_ner_bottom_sheet and binds its required views
    object BottomSheetBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, BottomSheetBinding> {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean
        ): BottomSheetBinding {
            val view = p1.inflate(R.layout.fragment_ner_bottom_sheet, p2, false)
            // Attaching requires a non-null parent, otherwise the !! throws; the view is always
            // inflated detached first.
            if (p3) p2!!.addView(view)
            return bind(view)
        }

        fun bind(rootView: View): BottomSheetBinding {
            val btnClose = ViewBinder.findChildViewById<Button>(rootView, R.id.btnClose) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btnClose)))
            // Only checked for presence; the found view is not passed to the binding.
            ViewBinder.findChildViewById<CornerConstraintLayout>(rootView, R.id.constraintLayout) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.constraintLayout)))
            val tvDescription = ViewBinder.findChildViewById<TextView>(rootView, R.id.tvDescription) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tvDescription)))
            val tvImageResource = ViewBinder.findChildViewById<TextView>(rootView, R.id.tvImageResource) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tvImageResource)))
            val tvTitle = ViewBinder.findChildViewById<TextView>(rootView, R.id.tvTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tvTitle)))
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return BottomSheetBinding(
                rootView as ConstraintLayout,
                btnClose,
                tvDescription,
                tvImageResource,
                tvTitle
            )
        }
    }
}
