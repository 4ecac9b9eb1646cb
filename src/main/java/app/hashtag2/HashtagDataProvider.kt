/*
 * Exposes one read-only StoryBaseModel as a data source.
 */
package app.hashtag2

import app.ui.listeners.StoryBaseModel

interface HashtagDataProvider {
    val dataSource: StoryBaseModel

}
