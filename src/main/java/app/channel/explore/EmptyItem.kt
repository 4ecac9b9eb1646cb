/*
 * Singleton list entry whose view type is 1.
 */
package app.channel.explore

object EmptyItem : ListItem() {
    override fun type() = 1
}
