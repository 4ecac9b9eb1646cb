/*
 * Singleton list entry whose view type is 2.
 */
package app.channel.explore

object FooterItem : ListItem() {
    override fun type() = 2
}
