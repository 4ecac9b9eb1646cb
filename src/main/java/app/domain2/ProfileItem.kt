/*
 * Marks a list item that carries a story's base model.
 */
package app.domain2

import app.ui.listeners.StoryBaseModel

interface ProfileItem{
    val baseModel : StoryBaseModel
}
