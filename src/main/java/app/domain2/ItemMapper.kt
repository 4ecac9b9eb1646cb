/*
 * Contract for turning a profile's stories into display list items.
 */
package app.domain2

import domain.StoryDomain
import screen.ScreenInfo

interface ItemMapper {
    fun mapItems(stories: List<StoryDomain>,screenInfo: ScreenInfo): List<ProfileListItem>
}
