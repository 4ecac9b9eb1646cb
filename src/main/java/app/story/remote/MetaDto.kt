package app.story.remote

/**
 * Cursor and end flag are declared non-null, and neither has a default.
 */
data class MetaDto(
    @field:te.b_2("cursor") val cursor: String,
    @field:te.b_2("isEnd") val isEnd: Boolean,
)
