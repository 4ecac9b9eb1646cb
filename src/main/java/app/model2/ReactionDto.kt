package app.model2

import json.FieldKey

/**
 * emoji stays a raw string here, while ReactionDomain uses ReactionType.
 */
data class ReactionDto(@field:FieldKey("emoji") val emoji: String,
                       @field:FieldKey("count") val count: Long)
