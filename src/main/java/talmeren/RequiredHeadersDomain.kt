/*
 * Holds a single header name and value. Two instances are equal when both strings match.
 */
package talmeren

class RequiredHeadersDomain(
    val key: String,
    val value: String
) {
    override fun toString(): String {
        return "RequiredHeadersDomain(key=$key, value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequiredHeadersDomain) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // With key "a" (hash 97) and value "b" (hash 98), the result is 31 * 97 + 98 = 3105.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
