package app.userpage.presenter

import app.ui.listeners.StoryBaseModel

/**
 * type tags each item with a NoOpClickListener value fixed by its subclass.
 */
sealed class UserPageItem(
        val type: NoOpClickListener
) {

    data class StoryWithPictureItem(
            private val baseModel: StoryBaseModel
    ) : ModelProvider, UserPageItem(NoOpClickListener.StoryWithPicture) {

        override fun getBaseModel(): StoryBaseModel = baseModel

        override fun toString(): String = "StoryWithPicture(baseModel=$baseModel)"
    }

    /**
     * Singleton, so every pagination entry is the same instance and equal.
     */
    object PaginationItem : UserPageItem(NoOpClickListener.Pagination)
}
