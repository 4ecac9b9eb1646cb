package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle a missing author.
 */
data class AuthorDto(
    @b_2("data")
    val data: AuthorDataDto?,

    @b_2("state")
    val state: String?,

    @b_2("userId")
    val userId: Long?
)
