/*
 * Carries a query, cursor and end flag; toString prints them as Meta.
 */
package app.usersearch.base

data class SearchMeta(
    val query: String,
    val cursor: String,
    val isEnd: Boolean
) {
    override fun toString(): String = "Meta(query=$query, cursor=$cursor, isEnd=$isEnd)"
}
