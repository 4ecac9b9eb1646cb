/*
 * Binds the pagination footer row: only when given a footer item does it tint the spinner and ask
 * its listener for more data.
 */
package usersearch.ui

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.ui.listeners.BindingViewHolder
import app.ui.binding4.PaginationItemBinding
import tw.welvivel.miin.R
import app.usersearch.base.SearchItem

class LoadingViewHolder(
    private val binding: PaginationItemBinding,
    private val controller: LoadListener,
) : BindingViewHolder<Any?>(binding){

     override fun bind(itemData: Any?) {
        if(itemData is SearchItem.FooterItem){
            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.rootView.context, R.color.blue50))
            // Fires on each bind of a footer item, so each rebind of the footer requests another
            // load.
            controller.onLoadRequested()
        }
    }
}
