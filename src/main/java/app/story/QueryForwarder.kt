package app.story

import app.content.OnHashtagClickListener

/**
 * [OnHashtagClickListener] implementation that forwards the query to the view holder's item click listener.
 */
class QueryForwarder(val owner: StoryViewHolder) : OnHashtagClickListener {
    override fun onHashtagClick(query: String) = owner.itemClick.showCaption(query)
}
