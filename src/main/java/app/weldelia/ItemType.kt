package app.weldelia

/**
 * The composer's page kinds. The ordinal is the adapter's view type, so Text stays 0
 * (PostComposerViewHolder.ITEM_TYPE).
 */
enum class ItemType {
    Text,
    Voice
}
