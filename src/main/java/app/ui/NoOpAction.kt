package app.ui

/**
 * Shared action whose invoke does nothing and returns Unit.
 */
object NoOpAction : () -> Any {

	private fun get() = Unit

	override fun invoke(): Any {
		return get()
	}
}
