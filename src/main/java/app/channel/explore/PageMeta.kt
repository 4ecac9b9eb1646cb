/*
 * Holds a paging cursor and an end flag; printed as Meta.
 */
package app.channel.explore

data class PageMeta(val cursor: String = "", val isEnd: Boolean = false) {
    override fun toString(): String = "Meta(cursor=$cursor, isEnd=$isEnd)"
}
