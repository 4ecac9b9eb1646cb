/*
 * Single-method callback taking a Boolean that changes paging input.
 */
package app.feed

interface UserInputListener {
    fun setPagingEnabled(enable: Boolean)
}
