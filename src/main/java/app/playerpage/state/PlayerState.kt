/*
 * Screen state: Loading, or Success carrying the mapped story model.
 */
package app.playerpage.state

sealed class PlayerState {
    data class Success(val model: StoryModel) : PlayerState()
    data object Loading : PlayerState()
}
