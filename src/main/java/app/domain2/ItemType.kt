/*
 * Distinguishes the two kinds of rows a profile list can hold.
 */
package app.domain2

enum class ItemType {
    Pagination,StoryWithPicture
}
