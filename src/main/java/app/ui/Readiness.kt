/*
 * Single-method contract that reports whether the implementer is ready, as a Boolean.
 */
package app.ui

interface Readiness {
	fun isReady() : Boolean
}
