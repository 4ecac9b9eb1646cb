/*
 * Contract for turning story domains into page items sized for a screen.
 */
package app.userpage.presenter

import screen.ScreenInfo
import user.page.domain.StoryDomain

interface ItemMapper {

    fun buildItems(
        domains: List<StoryDomain>,
        screen: ScreenInfo
    ): List<UserPageItem>
}
