package app.story.remote

/**
 * Paged user list; unlike the comment and news lists it pages with MetaDto.
 */
data class EmojiListDto(
    @field:te.b_2("meta") val meta: MetaDto,
    @field:te.b_2("users") val users: List<UserDto>,
)
