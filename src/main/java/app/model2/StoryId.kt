/*
 * Wraps a Long story id with value equality: two StoryId objects are equal exactly when their
 * values match, and the hash is the Long's hash. toString goes through the static format helper.
 */
package app.model2

class StoryId constructor(
    val value: Long
) {

    companion object {
        @JvmStatic
        fun valuesEqual(a: Long, b: Long): Boolean {
            return a == b
        }

        @JvmStatic
        fun format(value: Long): String {
            return "StoryId(value=$value)"
        }
    }

    override fun toString(): String {
        return StoryId.format(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is StoryId) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

}
