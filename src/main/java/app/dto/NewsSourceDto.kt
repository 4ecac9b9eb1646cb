package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only sources whose state is Normal are mapped; see NewsSourceMapperImpl.
 */
data class NewsSourceDto(
    @b_2("state") val state: NewsSourceState,
    @b_2("data") val data: NewsSourceDataDto
)
