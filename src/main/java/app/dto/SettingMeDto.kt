/*
 * Gson wrapper that unpacks the single me key into a MeDto.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class SettingMeDto(
    @FieldKey("me") val me: MeDto,
)
