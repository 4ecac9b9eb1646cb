/*
 * Gson-mapped paging marker: a cursor string plus a flag saying whether the end has been reached.
 */
package app.model2

import com.google.gson.annotations.SerializedName as FieldKey

data class CursorMeta(
        @field:FieldKey("cursor") val cursor: String,
        @field:FieldKey("isEnd") val isEnd : Boolean
)
