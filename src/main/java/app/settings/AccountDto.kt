/*
 * Response of getAccount; Gson reads the user under the "me" key.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class AccountDto(
    @SerializedName("me") val me: MeDto,
)
