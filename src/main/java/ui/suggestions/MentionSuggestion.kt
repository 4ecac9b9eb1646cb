package ui.suggestions

import app.model2.BadgeType

/**
 * One mention suggestion. For real users height holds the user id; for placeholder rows it holds
 * the spacer height in pixels.
 */
data class MentionSuggestion(
    override val height: Long?,
    override val username: String,
    override val displayName: String,
    override val avatar: String?,
    override val badge: BadgeType?,
) : MentionItem {
    override fun toString(): String = username
}
