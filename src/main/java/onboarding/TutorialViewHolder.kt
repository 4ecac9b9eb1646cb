/*
 * Base tutorial page holder that wraps a binding's root and requires bind().
 */
package onboarding

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBinding as BindingHolder

abstract class TutorialViewHolder(holder: BindingHolder) : RecyclerView.ViewHolder(holder.root) {
    abstract fun bind()
}
