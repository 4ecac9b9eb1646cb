/*
 * Gson model for one audio entry; only its url is read.
 */
package app.story.dto

import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class AudioFormatDto(
    @FieldKey("url")
    val url: String,
)
