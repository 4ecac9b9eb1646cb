/*
 * Pairs an action string with its string-keyed parameter map.
 */
package app.domain

data class DeepLinkActionDomain(
    val action: String,
    val params: Map<String, String>,
)
