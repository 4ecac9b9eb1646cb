package app.userpage.presenter

import app.domain2.ItemType
import app.ui.listeners.StoryBaseModel

/**
 * type tags each item with a ItemType value fixed by its subclass.
 */
sealed class UserPageItem(
        val type: ItemType
) {

    data class StoryWithPictureItem(
            private val baseModel: StoryBaseModel
    ) : ModelProvider, UserPageItem(ItemType.StoryWithPicture) {

        override fun getBaseModel(): StoryBaseModel = baseModel

        override fun toString(): String = "StoryWithPicture(baseModel=$baseModel)"
    }

    /**
     * Singleton, so every pagination entry is the same instance and equal.
     */
    object PaginationItem : UserPageItem(ItemType.Pagination)
}
