/*
 * Callbacks for story clicks and for registering bound rows as media source listeners.
 */
package app.home.list

import app.model2.MediaSourceListener

interface PlayerController {
    fun onStoryClicked(storyId: Long)
    fun onItemBound(listener: MediaSourceListener)
}
