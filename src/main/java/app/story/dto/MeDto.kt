/*
 * Gson model pairing profile data with a CurrentUser state and numeric id; mappers use it only
 * when state is Normal.
 */
package app.story.dto

import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class MeDto(
    @FieldKey("data")
    val data: MeDataDto,
    @FieldKey("state")
    val state: CurrentUser,
    @FieldKey("userId")
    val userId: Long,
)
