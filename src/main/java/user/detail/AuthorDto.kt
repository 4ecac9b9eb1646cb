package user.detail

import te.b_2

/**
 * state decides whether AuthorMapperImpl maps this author at all.
 */
data class AuthorDto(
    @b_2("data") val data: AuthorDataDto,
    @b_2("state") val state: String,
    @b_2("userId") val userId: Long,
)
