package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of getAccount; the user record sits under the JSON key me.
 */
data class AccountDto(
    @b_2("me") val me: MeDto,
)
