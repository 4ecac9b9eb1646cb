/*
 * Holds a region string, a state string and a Long count.
 */
package app.domain

data class NationSourceDomain(
    val region: String,
    val state: String,
    val count: Long,
)
