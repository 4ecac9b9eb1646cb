/*
 * Shared string callback that ignores its argument, for callers that need a handler.
 */
package app.composer

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {}
}
