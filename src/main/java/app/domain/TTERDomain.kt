/*
 * Holds loc, title, URL and image URL strings in one value.
 */
package app.domain

data class TTERDomain(
    val loc: String,
    val title: String,
    val url: String,
    val imageUrl: String,
)
