/*
 * Paging cursor for the next page and a flag marking the last page.
 */
package app.blockeduser

data class Meta(
    val cursor: String,
    val isEnd: Boolean
)
