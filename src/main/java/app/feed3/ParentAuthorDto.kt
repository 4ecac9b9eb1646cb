/*
 * Gson model pairing a userId and a BlockState with the profile stored under key data.
 */
package app.feed3

import app.model2.BlockState
import com.google.gson.annotations.SerializedName as FieldKey

data class ParentAuthorDto(
    @FieldKey("userId") val userId: Long,
    @FieldKey("state") val state: BlockState,
    @FieldKey("data") val data: ParentAuthorDataDto
)
