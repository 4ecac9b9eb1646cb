/*
 * Marker entry that tells the list more pages remain.
 */
package app.chatlist

data object RoomPaging: ChatListEntry("", 0) {
    override fun toString(): String {
        return "RoomPaging"
    }
}
