package app.story

import app.content.LinkAction
import app.content.OnItemActionListener

/**
 * [OnItemActionListener] implementation that forwards the url to the view holder's item click listener.
 */
class UrlForwarder(val owner: StoryViewHolder) : OnItemActionListener {
    /**
     * url, linkAction (possibly null) and flag reach loadMedia unchanged.
     */
    override fun onItemAction(url: String, linkAction: LinkAction?, flag: Boolean) =
            owner.itemClick.showWebView(url, linkAction, flag)
}
