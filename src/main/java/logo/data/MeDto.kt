package logo.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is nullable, and a null value makes the status Failed.
 */
internal data class MeDto(
    @b_2("data")
    val data: DataDto?,
    @b_2("state")
    val state: String,
    @b_2("userId")
    val userId: Long,
)
