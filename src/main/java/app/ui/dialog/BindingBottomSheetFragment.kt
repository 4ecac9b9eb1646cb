/*
 * Bottom sheet base that inflates a view binding through the constructor-supplied inflater and
 * keeps it only while the view exists. It also picks up the attached context as an AlertListener
 * or ActionListener when the context implements them.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.ActionListener
import app.ui.AlertListener
import androidx.viewbinding.ViewBinding as BindingHolder

abstract class BindingBottomSheetFragment<TypeViewBinding : BindingHolder>(

    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TypeViewBinding
) : BaseBottomSheetFragment() {

    /**
     * Null outside the span from onCreateView to onDestroyView; onDestroyView drops it so the view tree is not held afterwards.
     */
    var _binding: TypeViewBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    val binding: TypeViewBinding get() = _binding!!


    var parentListener: AlertListener? = null

    var parentCallback: ActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast yields null when the context doesn't implement that interface.
        parentListener = context as? AlertListener
        parentCallback = context as? ActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
