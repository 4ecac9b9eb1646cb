/*
 * Pairs an end-of-data flag with a cursor string and compares by both. The hash is 31 times 1 or 0
 * plus the cursor hash, so true adds 31.
 */
package app.model2

class Meta constructor(
    val isEnd: Boolean,
    val cursor: String
) {

    override fun toString(): String {
        return "Meta(isEnd=$isEnd, cursor=$cursor)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meta) return false

        if (isEnd != other.isEnd) return false
        if (cursor != other.cursor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = (if (isEnd) 1 else 0)
        result = 31 * result + cursor.hashCode()
        return result
    }

}
