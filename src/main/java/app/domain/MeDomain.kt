/*
 * Holds a user id together with a single avatar URL.
 */
package app.domain

data class MeDomain(
    val userId: Long,
    val avatarUrl: String,
)
