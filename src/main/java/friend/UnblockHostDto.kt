package friend

import json.FieldKey

/**
 * Mirrors BlockHostDto: a single relation string with no other fields.
 */
data class UnblockHostDto(
    @FieldKey("relation")
    val relation: String
)
