/*
 * Holds a page cursor and whether paging has reached the end.
 */
package feedback

data class PageMeta(
    val cursor: String,
    val isEnd: Boolean
) {
    override fun toString(): String = "Meta(cursor=$cursor, isEnd=$isEnd)"
}
