package app.chat

/**
 * A user sent as a miin link.
 */
data class User(val userId: Long) : BaseEncoder()
