/*
 * Contract for turning a story response into the player page's model.
 */
package app.playerpage.state

import story2.StoryResponse

interface StoryMapper {
    fun map(response: StoryResponse): StoryModel
}
