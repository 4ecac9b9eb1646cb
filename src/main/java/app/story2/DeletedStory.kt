/*
 * Marks a story as deleted while keeping its image source state.
 */
package app.story2

import app.dto.ImageSource

data class DeletedStory(val state: ImageSource) : BaseDecoder() {
    override fun toString(): String = "Deleted(state=$state)"
}
