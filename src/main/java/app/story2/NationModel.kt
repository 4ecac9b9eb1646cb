/*
 * Immutable count for one region and state pair.
 */
package app.story2

data class NationModel(
    val region: String,
    val state: String,
    val count: Long
)
