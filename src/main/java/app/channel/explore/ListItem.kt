/*
 * Sealed base for explore list entries, each reporting an integer view type.
 */
package app.channel.explore

sealed class ListItem {
    abstract fun type(): Int
}
