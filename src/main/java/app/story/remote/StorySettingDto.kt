package app.story.remote

/**
 * Only autoTranslate is read here; UpdateSettingDto carries it as a nullable field.
 */
data class StorySettingDto(
    @field:te.b_2("autoTranslate") val autoTranslate: Boolean,
)
