package app.story.remote

/**
 * Mirrors NewsSourceDto; state is an unchecked String paired with social data.
 */
data class SocialSourceDto(
    @field:te.b_2("state") val state: String,
    @field:te.b_2("data") val data: SocialSourceDataDto,
)
