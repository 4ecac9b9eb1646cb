package app.story.remote

/**
 * Each instance gets its own empty mutable fieldMask; both settings default to null.
 */
data class UpdateSettingDto(
    @field:te.b_2("fieldMask") val fieldMask: MutableList<String> = mutableListOf(),
    @field:te.b_2("isPrivate") var isPrivate: Boolean? = null,
    @field:te.b_2("autoTranslate") var autoTranslate: Boolean? = null,
)
