/*
 * Shows CountryData rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * with CountryDiffCallback. A tapped row reports its item to the CountrySelectListener given at
 * construction.
 */
package app.verify.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import tw.welvivel.miin.R
import app.bindings.TextsLayoutBinding

class CountryAdapter(
    private val controller: CountrySelectListener,
) : ListAdapter<CountryData, CountryViewHolder>
    (
    CountryDiffCallback.DIFF_CALLBACK,
) {
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            // The flag goes to subtitleView, the name to footerView, and the dial code (e.g.
            // "+44") to titleView.
            subtitleView.text = item.flagEmoji
            footerView.text = item.name
            titleView.text = item.code
        }

        with(holder) {
            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            binding.root.setOnClickListener {
                controller.onCountrySelected(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_view_holder, parent, false)
        // Each child is looked up by ID, and a missing one throws naming the resource. The layout
        // root must be a ConstraintLayout, or the cast below throws.
        val tvCode = ViewBindings.findChildViewById<TextView>(view, R.id.tvCode)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvCode)))
        val tvFlag = ViewBindings.findChildViewById<TextView>(view, R.id.tvFlag)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvFlag)))
        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvName)))
        return CountryViewHolder(
            TextsLayoutBinding(view as ConstraintLayout, tvCode, tvFlag, tvName),
            controller,
        )
    }
}
