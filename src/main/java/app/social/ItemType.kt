/*
 * Lists the two kinds of rows a social list can show.
 */
package app.social

enum class ItemType {
    Card,
    Title,
}
