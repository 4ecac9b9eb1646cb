package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * state decides whether AuthorMapperImpl maps this author at all.
 */
data class AuthorDto(
    @b_2("data") val data: AuthorDataDto,
    @b_2("state") val state: String,
    @b_2("userId") val userId: Long,
)
