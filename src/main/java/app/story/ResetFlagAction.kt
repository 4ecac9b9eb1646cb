/*
 * Callback that sets the given holder's isEnabled flag back to false.
 */
package app.story

class ResetFlagAction(
    private val viewHolder: PlayerViewHolder
) : () -> Unit {
    override fun invoke() {
        viewHolder.isEnabled = false
    }
}
