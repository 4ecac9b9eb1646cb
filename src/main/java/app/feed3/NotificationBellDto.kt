package app.feed3

import te.FieldKey

/**
 * A single required flag, declared under the key "hasNew".
 */
data class NotificationBellDto(
    @FieldKey("hasNew") val hasNew: Boolean
)
