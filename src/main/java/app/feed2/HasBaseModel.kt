package app.feed2

import app.ui.listeners.StoryBaseModel

/**
 * A feed row that shows one story; rows are matched by its storyId when lists are diffed.
 */
interface HasBaseModel {
    val baseModel: StoryBaseModel
}
