/*
 * Gson model that holds the me object under the key me.
 */
package app.story.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class SettingMeDto(

    @FieldKey("me")
    val me: MeDto
)
