/*
 * Base type for chat list entries, each keyed by room id and timestamp.
 */
package app.chatlist

sealed class ChatListEntry(open val roomId: String, open val timestamp: Long)
