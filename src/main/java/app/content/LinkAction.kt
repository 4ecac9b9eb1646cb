package app.content

/**
 * Where a tapped link in rich text leads: a user page, a story or a hashtag query.
 */
sealed class LinkAction
