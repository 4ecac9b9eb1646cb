package app.story.remote

/**
 * state stays a raw String; no values are checked when reading it.
 */
data class NewsSourceDto(
    @field:te.b_2("state") val state: String,
    @field:te.b_2("data") val data: NewsSourceDataDto,
)
