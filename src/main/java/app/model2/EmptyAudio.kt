/*
 * A MediaSource whose url, position, duration and state all default to blank or zero.
 */
package app.model2

data class EmptyAudio(
        override val url: String = "",
        override val position: Long = 0L,
        override val duration: Long = 0L,
        override val state: Int = 0
) : MediaSource()
