package app.story.remote

/**
 * Every field is nullable with no default, so check each for null before use.
 */
data class TextRichDataDto(
    @field:te.b_2("url") val url: String?,
    @field:te.b_2("userId") val userId: Long?,
    @field:te.b_2("nickname") val nickname: String?,
    @field:te.b_2("query") val query: String?,
    @field:te.b_2("storyId") val storyId: Long?,
    @field:te.b_2("action") val action: String?,
    @field:te.b_2("hashtag") val hashtag: String?,
    @field:te.b_2("isMiin") val isMiin: Boolean?,
)
