/*
 * Feeds search items to a RecyclerView, building either a user row or a loading footer for each
 * item from its view type, and hands both kinds the same listener.
 */
package usersearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.UserViewHolderBinding
import app.ui.listeners.BindingViewHolder
import app.ui.binding4.PaginationItemBinding
import app.usersearch.base.SearchItem

class UserAdapter(
    private val controller: UserSearchListener
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(UserDiff.DIFF_CALLBACK){
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        holder as BindingViewHolder<Any?>
        val model = getItem(position)
        holder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder =
        when (viewType) {
            // view type 1 is a user row, everything else is the loading footer
            1 -> UserViewHolder(
                UserViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false),controller)
            else -> LoadingViewHolder(
                PaginationItemBinding.inflate(LayoutInflater.from(parent.context),parent),controller)
        }

    override fun getItemViewType(position: Int): Int {
        // Delegates to the item itself, so which layout a row gets depends on the value each item
        // returns.
        return getItem(position).itemViewType()
    }
}
