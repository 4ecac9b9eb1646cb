package app.story.dto

import dev.drewhamilton.poko.Poko
import serialization.FieldKey

/**
 * Only url is read; mapStory keeps just the first audio's url.
 */
@Poko
class AudioFormatDto(
    @FieldKey("url")
    val url: String,
)
