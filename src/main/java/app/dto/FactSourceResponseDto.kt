package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as b_2

/**
 * One page of fact sources; meta carries the cursor for the next page.
 */
data class FactSourceResponseDto(

    @b_2("sources")
    val factSourceList : List<FactSourceDto>,

    @b_2("meta")
    val meta : CursorMeta
)
