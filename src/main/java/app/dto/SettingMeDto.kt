package app.dto

import serialization.FieldKey

/**
 * Wrapper exposing the MeDto sent under the "me" key.
 */
data class SettingMeDto(
    @FieldKey("me") val me: MeDto,
)
