/*
 * Wraps a single token string in its own typed data class.
 */
package app.model2

data class FirebaseToken(val value: String)
