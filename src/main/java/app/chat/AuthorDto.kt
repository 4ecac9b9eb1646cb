package app.chat

import json.FieldKey

/**
 * userId is a Long; keep it Long when mapping to avoid truncation.
 */
data class AuthorDto(
    @FieldKey("userId") val userId: Long,
    @FieldKey("state") val state: String,
    @FieldKey("data") val data: AuthorDataDto
)
