package app.model2

/**
 * The audio of one story as the player reports it; storyId tells list rows whether the update is
 * theirs.
 */
data class StoryAudioData(
    val storyId: Long,
    override val url: String?,
    override val position: Long,
    override val duration: Long,
    override val state: Int,
) : MediaSource()
