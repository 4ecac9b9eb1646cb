/*
 * Shared action that does nothing, usable wherever a () -> Unit is required.
 */
package app.ui

object NoOpAction : () -> Unit {

	private fun get() = Unit

	override fun invoke() {
		return get()
	}
}
