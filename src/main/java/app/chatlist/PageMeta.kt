/*
 * Paging position: the cursor for the next request and whether the last page is reached.
 */
package app.chatlist

data class PageMeta(val cursor: String, val isEnd: Boolean)
