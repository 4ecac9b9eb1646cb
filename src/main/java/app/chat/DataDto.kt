package app.chat

import json.FieldKey

/**
 * Used as UserDto.data and holds only the author record.
 */
data class DataDto(@FieldKey("author") val author: AuthorDto)
