package ui.suggestions

import app.model2.BadgeType

/**
 * A mention suggestion row. A row with blank names and no avatar or badge is a placeholder whose
 * height field carries a height in pixels (0 for the empty row).
 */
interface MentionItem {
    val height: Long?
    val username: String
    val displayName: String
    val avatar: String?
    val badge: BadgeType?
}
