/*
 * Subclass of LinkAction that holds the query text of a hashtag.
 */
package app.content

data class Hashtag(val query: String) : LinkAction()
