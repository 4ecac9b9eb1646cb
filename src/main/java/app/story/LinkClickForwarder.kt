package app.story

import app.content.LinkAction
import app.content.OnItemActionListener

/**
 * [OnItemActionListener] implementation that forwards the link to the view holder's item click listener.
 */
class LinkClickForwarder(val owner: StoryViewHolder) : OnItemActionListener {
    /**
     * Same forwarding as UrlForwarder: url, linkAction and flag go to loadMedia unchanged.
     */
    override fun onItemAction(url: String, linkAction: LinkAction?, flag: Boolean) =
            owner.itemClick.loadMedia(url, linkAction, flag)
}
