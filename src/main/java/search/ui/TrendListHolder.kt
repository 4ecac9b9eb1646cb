/*
 * Binds a row that holds a horizontal list of trend users. Each bind creates a new horizontal
 * layout manager and a new TrendUserAdapter wired to the explore controller, then submits the
 * item's users to it.
 */
package search.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import welvirex.RecyclerBinding
import app.mapper.SearchResultItem

class TrendListHolder(
        private val binding: RecyclerBinding,
        private val controller: ExploreCallbacks
) : BaseListItemViewHolder(binding) {

    override fun bind(item: SearchResultItem) {
        // Items other than a UserListItem return before the nested list is touched.
        val data = (item as? SearchResultItem.UserListItem) ?: return

        val context = binding.root.context
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            // Because the adapter is new on every bind, each rebind measures the card height again
            // in its first onCreateViewHolder.
            this.adapter = TrendUserAdapter(controller).apply {
                submitList(data.users)
            }
        }
    }
}
