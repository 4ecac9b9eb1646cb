package app.story.dto

import te.FieldKey

/**
 * Wraps one required MeDto; unlike SingleStoryDto, it carries no story.
 */
data class SettingMeDto(

    @FieldKey("me")
    val me: MeDto
)
