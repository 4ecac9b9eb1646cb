package app.content

/**
 * A link action pointing to a story by its numeric id.
 */
data class Story(val storyId: Long) : LinkAction()
