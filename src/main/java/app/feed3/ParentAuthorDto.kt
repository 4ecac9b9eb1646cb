package app.feed3

import te.FieldKey

/**
 * userId and state are required, and the author fields sit in data.
 */
data class ParentAuthorDto(
    @FieldKey("userId") val userId: Long,
    @FieldKey("state") val state: MessagesPagingSource,
    @FieldKey("data") val data: ParentAuthorDataDto
)
