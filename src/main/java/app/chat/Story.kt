package app.chat

/**
 * A story sent as a miin link.
 */
data class Story(val storyId: Long) : BaseEncoder()
