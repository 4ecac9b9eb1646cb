/*
 * Declares a single provide call that supplies a CommentModel to callers.
 */
package app.story2

interface HandlerProvider {
    fun provide(): CommentModel
}
