/*
 * Adapter for the horizontal trend-user cards. Before it creates its first holder, it inflates and
 * measures the default card layout once. It then passes that height to every TrendUserViewHolder
 * it creates, so all cards in one list share the same size. Every position uses a single view
 * type, and list updates are diffed with DIFF_CALLBACK.
 */
package search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.ItemDefaultTrendUserViewHolderBinding
import databinding.ItemTrendUserViewHolderBinding
import app.mapper.SearchResultItem
import search.ui.UserDiffCallbacks.DIFF_CALLBACK
import tw.welvivel.miin.R

class TrendUserAdapter(private val controller: ExploreCallbacks) :
        ListAdapter<SearchResultItem.UserListItem.UserInfo, BaseUserViewHolder>(DIFF_CALLBACK) {
    /**
     * Stays null until the first onCreateViewHolder. After that, it is reused for every holder
     * this adapter instance creates.
     */
    private var cachedHeight: Int? = null

    override fun onBindViewHolder(holder: BaseUserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseUserViewHolder {
        // The default item layout is measured once to size the trend user cards
        if (cachedHeight == null) {
            cachedHeight = ItemDefaultTrendUserViewHolderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_default_trend_user_view_holder, parent, false)
            ).root.let {
                // Measuring with UNSPECIFIED on both axes gives the layout's natural height, not
                // limited by the parent. The measured view is then discarded.
                it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                it.measuredHeight
            }
        }
        
        // If no height was cached, 0 is passed, and the holder then keeps the layout's own size.
        return TrendUserViewHolder(ItemTrendUserViewHolderBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_trend_user_view_holder, parent, false)), cachedHeight ?: 0, controller)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same type, so only TrendUserViewHolder is ever created.
        return TrendUserViewHolder.VIEW_TYPE
    }
}
