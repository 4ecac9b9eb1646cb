package app.listeners

import android.view.View
import app.chat.viewholder.LinkMessageHolder
import app.chatroom.message.ChatMessage.MiinLinkMessage.MiinLinkData
import app.chatroom.message.OtherMiinLinkText

/**
 * Opens what a link from the other side points to, as RouteClickListener kind 0 does for the
 * sender's side. Kind 2 is the only kind the chat list uses.
 */
class LinkClickListener(
    private val model: OtherMiinLinkText,
    private val holder: LinkMessageHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val controller = holder.controller
        // A story link passes a null comment id; other link types do nothing.
        when (val linkData = model.linkData) {
            is MiinLinkData.StoryData -> controller.onReplyTo(linkData.storyId, null)
            is MiinLinkData.UserData -> controller.onStoryClick(linkData.userId)
            is MiinLinkData.CommentData -> controller.onReplyTo(linkData.storyId, linkData.commentId)
            is MiinLinkData.HashTagData -> controller.onLinkClick(linkData.hashTag)
            else -> Unit
        }
    }
}
