package friend

import json.FieldKey

/**
 * The same one-field relation shape as ApproveFollowerDto.
 */
data class RemoveFollowerDto(
    @FieldKey("relation")
    val relation: String
)
