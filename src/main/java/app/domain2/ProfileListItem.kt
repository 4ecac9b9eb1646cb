/*
 * Closed set of profile list rows, each tagged with its ItemType; only story rows implement
 * ProfileItem.
 */
package app.domain2

import app.ui.listeners.StoryBaseModel

sealed class ProfileListItem(val type: ItemType) {
    object PaginationItem: ProfileListItem(ItemType.Pagination)
    data class StoryWithPictureItem(
        override val baseModel: StoryBaseModel
    ) : ProfileListItem(ItemType.StoryWithPicture), ProfileItem
}
