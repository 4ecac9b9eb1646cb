/*
 * Gson model of one hashtag search hit, copied field for field into HashtagDomain.
 */
package app.story.dto

import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class HashtagDto(
    @FieldKey("query")
    val query: String,
    @FieldKey("storyCount")
    val storyCount: Int,
)
