/*
 * Declares the callbacks through which feed rows pass user actions to their host, plus a way to
 * register one listener that receives audio URL, duration, position and playing state.
 */
package app.chat.viewholder

import android.view.View
import app.chatroom.message.Message2

interface FeedController {

        fun onReplyTo(adapterPosition: Long, messageId: Long?)

        fun setAudioPlaybackListener(listener: ((url: String, duration: Int, position: Int, isPlaying: Boolean) -> Unit))

        fun seekAudio(messageId: Long, position: Long, formUser: Boolean)

        fun onItemMenu(view: View, message: Message2)

        fun next()

        fun onStoryClick(storyId: Long)

        fun onUrlClick(type: String)

        fun onLinkClick(type: String)

        fun onHashtagClick(tag: String)
}
