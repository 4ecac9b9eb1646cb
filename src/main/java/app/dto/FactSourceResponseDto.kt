/*
 * Gson maps a page of fact sources together with its cursor metadata.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class FactSourceResponseDto(

    @SerializedName("sources")
    val factSourceList : List<FactSourceDto>,

    @SerializedName("meta")
    val meta : CursorMeta
)
