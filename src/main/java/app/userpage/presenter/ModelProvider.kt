/*
 * Gives access to the StoryBaseModel that a page item carries.
 */
package app.userpage.presenter

import app.ui.listeners.StoryBaseModel

interface ModelProvider {
    fun getBaseModel(): StoryBaseModel
}
