/*
 * Supplies the pages of the verification pager. Each VerifyData item picks a layout through the
 * ordinal of its step, and the adapter inflates that layout and checks that every required view
 * exists. It then wraps those views in a generated binding and passes it, together with the
 * controller, to a new holder. ListAdapter diffs submitted lists with ItemDiff.CALLBACK, and
 * onBindViewHolder hands each item to its holder's bind.
 */
package app.verify.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import tw.welvivel.miin.R
import tw.welvivel.miin.verify_phone.databinding.CodeViewHolderBinding
import tw.welvivel.miin.verify_phone.databinding.PhoneViewHolderBinding

/**
 * Holds the controller only to pass it to every holder it creates.
 */
class PhoneCodeAdapter(
    val controller: PhoneLoginController
) : ListAdapter<VerifyData, BindingViewHolder>(ItemDiff.CALLBACK) {


    /**
     * Uses the ordinal of the item's step as the view type, so the order of the step enum's
     * constants decides which layout each step gets.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * View type 0 gets the phone layout and every other value gets the code layout. The lookups
     * are nested, so each one runs only after the previous one succeeded. Because id is set just
     * before each lookup, a missing view makes the method throw a NullPointerException naming the
     * first absent ID.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Tracks the view that is looked up, for the error message.
        var id = R.id.btnSend
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_phone_view_holder, parent, false)
            val btnSend = view.findViewById<Button>(R.id.btnSend)
            if (btnSend != null) {
                id = R.id.etPhoneNumber
                val etPhoneNumber = view.findViewById<EditText>(R.id.etPhoneNumber)
                if (etPhoneNumber != null) {
                    id = R.id.textView
                    // The textView is only checked to exist; it is not passed to the binding.
                    if (view.findViewById<TextView>(R.id.textView) != null) {
                        id = R.id.tvCountry
                        val tvCountry = view.findViewById<TextView>(R.id.tvCountry)
                        if (tvCountry != null) {
                            // The cast assumes the layout's root is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return PhoneNumberHolder(
                                PhoneViewHolderBinding(
                                    view as ConstraintLayout,
                                    btnSend,
                                    etPhoneNumber,
                                    tvCountry
                                ),
                                controller
                            )
                        }
                    }
                }
            }
            // Reached when any phone-layout view is missing, with id naming that view.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_code_view_holder, parent, false)
        val btnSend = view.findViewById<Button>(R.id.btnSend)
        if (btnSend != null) {
            id = R.id.etCode1
            val etCode1 = view.findViewById<EditText>(R.id.etCode1)
            if (etCode1 != null) {
                id = R.id.etCode2
                val etCode2 = view.findViewById<EditText>(R.id.etCode2)
                if (etCode2 != null) {
                    id = R.id.etCode3
                    val etCode3 = view.findViewById<EditText>(R.id.etCode3)
                    if (etCode3 != null) {
                        id = R.id.etCode4
                        val etCode4 = view.findViewById<EditText>(R.id.etCode4)
                        if (etCode4 != null) {
                            id = R.id.etCode5
                            val etCode5 = view.findViewById<EditText>(R.id.etCode5)
                            if (etCode5 != null) {
                                id = R.id.etCode6
                                val etCode6 = view.findViewById<EditText>(R.id.etCode6)
                                if (etCode6 != null) {
                                    id = R.id.tvHint
                                    val tvHint = view.findViewById<TextView>(R.id.tvHint)
                                    if (tvHint != null) {
                                        id = R.id.tvKeyInCode
                                        // The tvKeyInCode view is only checked to exist; it is not
                                        // passed to the binding.
                                        if (view.findViewById<TextView>(R.id.tvKeyInCode) != null) {
                                            // The six code fields go into the binding in order,
                                            // etCode1 to etCode6, followed by tvHint.
                                            return CodeInputHolder(
                                                CodeViewHolderBinding(
                                                    view as ConstraintLayout,
                                                    btnSend,
                                                    etCode1,
                                                    etCode2,
                                                    etCode3,
                                                    etCode4,
                                                    etCode5,
                                                    etCode6,
                                                    tvHint
                                                ),
                                                controller
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any code-layout view is missing, with id naming the first one not found.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
