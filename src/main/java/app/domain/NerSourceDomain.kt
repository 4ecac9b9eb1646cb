/*
 * Holds a numeric nerId together with a state string and a name.
 */
package app.domain

data class NerSourceDomain(
    val nerId: Long,
    val state: String,
    val name: String,
)
