/*
 * Pairs a cursor string with an isEnd flag and compares instances by both fields.
 */
package app.chatroom.message

class PageMeta(val cursor: String, val isEnd: Boolean) {
    override fun toString(): String {
        return "Meta(cursor=$cursor, isEnd=$isEnd)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageMeta) return false
        if (cursor != other.cursor) return false
        if (isEnd != other.isEnd) return false
        return true
    }

    /**
     * Example: a cursor whose hash is 2 gives 62 when isEnd is false and 63 when it is true.
     */
    override fun hashCode(): Int {
        var result = cursor.hashCode()
        result = 31 * result + (if (isEnd) 1 else 0)
        return result
    }
}
