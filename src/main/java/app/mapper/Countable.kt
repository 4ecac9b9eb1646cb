package app.mapper

/**
 * Something that reports a count.
 */
interface Countable {

    /**
     * Number of items this reports; no range is enforced here.
     */
    fun count(): Int
}
