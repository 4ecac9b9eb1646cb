/*
 * Sealed feedback inputs; Recommended maps to SendFeedbackDto with category "feedback" and no
 * metadata.
 */
package app.settings

sealed class FeedbackSource {
    abstract fun toDto(): SendFeedbackDto

    data class Recommended(val content: String) : FeedbackSource() {
        override fun toDto(): SendFeedbackDto = SendFeedbackDto(content = content)
    }
}
