/*
 * Fixed ValueProvider whose value is a constant string, so every instance equals every other,
 * shares one hash and prints as that string.
 */
package app.model

class RootValue : ValueProvider {
    override val value: String = "_root_"

    // Override equals and hashCode for data-like behavior
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootValue) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
