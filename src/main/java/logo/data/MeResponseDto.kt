package logo.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wrapper of the me response; the user id is read from it.
 */
internal data class MeResponseDto(
    @b_2("me")
    val me: MeDto,
)
