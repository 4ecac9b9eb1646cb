/*
 * Immutable pair of Long values: a total length and a current position.
 */
package app.model2

data class PlayerDuration(val total: Long, val currentPosition: Long)
