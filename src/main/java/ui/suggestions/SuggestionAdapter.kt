package ui.suggestions

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Base of the hashtag and mention suggestion adapters. The rows come already matched from the
 * server, so the filter keeps every item the adapter holds.
 */
abstract class SuggestionAdapter<T>(
    context: Context,
    resource: Int,
    textViewResourceId: Int
) : ArrayAdapter<T>(context, resource, textViewResourceId) {

    private val passAllFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val items = (0 until count).map { getItem(it) }
            return FilterResults().apply {
                values = items
                count = items.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = passAllFilter
}
