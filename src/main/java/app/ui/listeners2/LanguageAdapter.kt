/*
 * Shows the language choices in a RecyclerView, one row per AppLanguageModel, with a checked icon
 * on the enabled row and an unchecked icon on the others. onCreateViewHolder inflates a row
 * binding and pairs it with the listener. onBindViewHolder fills the label from the model's string
 * resource and sends row clicks back to that listener. List updates go through submitList, which
 * compares lists with LanguageItemDiff.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.language.AppLanguageModel
import app.ui.binding.LanguageItemBinding
import tw.welvivel.miin.R

class LanguageAdapter constructor(private val controller: LanguageSelectListener) : ListAdapter<AppLanguageModel, RecyclerView.ViewHolder>(LanguageItemDiff.diffCallback) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder comes from onCreateViewHolder, so this cast holds; a holder of any other
        // type would throw.
        holder as LanguageViewHolder
        getItem(position).let { item ->
            holder.apply {
                binding.apply {
                    (type as TextView).apply {
                        // The string is looked up through the view's own context, so the label
                        // follows whatever locale that context has.
                        text = context.getString(item.resId)
                    }
                    ivChecked.setImageResource(
                        if (item.isEnable) R.drawable.ic_checked
                        else R.drawable.ic_unchecked
                    )

                    // The click captures the item from this bind, so a recycled row reports the
                    // model it was last bound to.
                    rootLayout.setOnClickListener {
                        holder.controller.onLanguageSelected(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        LanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        ).let {
            return LanguageViewHolder(
                binding = it,
                controller = controller
            )
        }
    }


}
