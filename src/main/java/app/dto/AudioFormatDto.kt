package app.dto

import serialization.FieldKey

/**
 * Audio entry; CommentMapperImpl keeps only the first entry's url.
 */
data class AudioFormatDto(@FieldKey("url") val url: String)
