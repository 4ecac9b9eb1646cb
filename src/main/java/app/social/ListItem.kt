/*
 * Rows of the social list: a source card, or a title carrying a count.
 */
package app.social

sealed class ListItem(val type: ItemType) {
    data class Card(val social: SocialItem) : ListItem(ItemType.Card)
    data class Title(val count: Int) : ListItem(ItemType.Title)
}
