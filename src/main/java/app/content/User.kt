package app.content

/**
 * A link action pointing to a user by its numeric id.
 */
data class User(val userId: Long) : LinkAction()
