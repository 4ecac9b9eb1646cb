package friend

import json.FieldKey

/**
 * followRequestCount is a plain Int, so nothing here rules out negative values.
 */
data class SettingDto(
    @FieldKey("followRequestCount")
    val followRequestCount: Int,
    @FieldKey("isPrivate")
    val isPrivate: Boolean
)
