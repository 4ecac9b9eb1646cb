package app.story

import app.content.OnHashtagClickListener

/**
 * [OnHashtagClickListener] implementation that forwards the query to the view holder's item click listener.
 */
class SearchForwarder(val owner: StoryViewHolder) : OnHashtagClickListener {
    /**
     * The hashtag query reaches showCaption unchanged.
     */
    override fun onHashtagClick(query: String) = owner.itemClick.setCaption(query)
}
