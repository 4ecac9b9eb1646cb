/*
 * Inflates the country selector layout into a CountrySelectorDialogBinding. It first inflates
 * without attaching, then adds the view to group itself only when attachToParent is true, in which
 * case group must be non-null or the !! throws. Each required child is looked up by ID, and a
 * missing one throws a NullPointerException naming its resource. The root must be a
 * ConstraintLayout.
 */
package app.verify.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import tw.welvivel.miin.R
import tw.welvivel.miin.verify_phone.databinding.CountrySelectorDialogBinding

object CountrySelectorInflater : (LayoutInflater, ViewGroup?, Boolean) -> CountrySelectorDialogBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): CountrySelectorDialogBinding {
        val view = inflater.inflate(R.layout.country_selector_dialog, group, false);
        if (attachToParent) {
            group!!.addView(view);
        }
        val rvCountry = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCountry)
        // Each required view is checked in the same way, so the error names the first one missing.
        if (rvCountry == null) {
            val resName = view.resources.getResourceName(R.id.rvCountry);
            throw NullPointerException("Missing required view with ID: ".plus(resName));
        }
        val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.searchView)
        if (searchView == null) {
            val resName = view.resources.getResourceName(R.id.searchView);
            throw NullPointerException("Missing required view with ID: ".plus(resName));
        }
        val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.textView2)
        if (textView2 == null) {
            val resName = view.resources.getResourceName(R.id.textView2);
            throw NullPointerException("Missing required view with ID: ".plus(resName));
        }
        val tvClose = ViewBindings.findChildViewById<TextView>(view, R.id.tvClose)
        if (tvClose == null) {
            val resName = view.resources.getResourceName(R.id.tvClose);
            throw NullPointerException("Missing required view with ID: ".plus(resName));
        }
        return CountrySelectorDialogBinding(
            view as ConstraintLayout,
            rvCountry,
            searchView,
            tvClose
        );
    }
}
