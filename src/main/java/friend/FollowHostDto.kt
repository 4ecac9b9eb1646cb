package friend

import json.FieldKey

/**
 * The relation string is not checked here, so any value is accepted.
 */
data class FollowHostDto(
    @FieldKey("relation")
    val relation: String
)
