package app.story.dto

import dev.drewhamilton.poko.Poko
import serialization.FieldKey

/**
 * One search result; storyCount is copied unchanged into HashtagDomain.
 */
@Poko
class HashtagDto(
    @FieldKey("query")
    val query: String,
    @FieldKey("storyCount")
    val storyCount: Int,
)
