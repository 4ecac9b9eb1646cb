/*
 * Holds the display fields of one infodemic source; translateState is a var, so it can change
 * after the model is built.
 */
package app.story2

data class InfodemicModel(
    val title: String,
    val url: String,
    val translatedTitle: String,
    val translatedUrl: String,
    val sourceName: String,
    val sourceLogo: String,
    val tag: String,
    var translateState: ToggleState,
)
