package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.ActionListener
import app.ui.AlertListener
import bindings.BindingHolder

abstract class BindingBottomSheetFragment<TypeViewBinding : BindingHolder>(

    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TypeViewBinding
) : BaseBottomSheetFragment() {

    /**
     * Null outside the span from p4 to r4; r4 drops it so the view tree is not held afterwards.
     */
    var binding: TypeViewBinding? = null


    var parentListener: AlertListener? = null

    var parentCallback: ActionListener? = null

    override fun n4(context: Context) {
        super.n4(context)
        // Each safe cast yields null when the context lacks that interface, instead of throwing.
        parentListener = context as? AlertListener
        parentCallback = context as? ActionListener
    }

    override fun p4(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingInflater(W3(), container, false)
        return binding!!.root
    }

    override fun r4() {
        super.r4()
        binding = null
    }


}
