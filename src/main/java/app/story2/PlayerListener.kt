/*
 * Callback given the new playing state; StoryCommands.setListener registers one.
 */
package app.story2

interface PlayerListener {
    fun onPlayStateChanged(isPlaying: Boolean)
}
