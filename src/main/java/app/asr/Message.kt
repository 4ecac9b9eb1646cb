/*
 * Top-level JSON object of a recognition frame, wrapping one pipe.
 */
package app.asr

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val pipe:Pipe,
)
