package app.chat

import json.FieldKey

/**
 * The only field getBell returns is a flag; it carries no count.
 */
data class BellDto(@FieldKey("hasNew") val hasNew: Boolean)
