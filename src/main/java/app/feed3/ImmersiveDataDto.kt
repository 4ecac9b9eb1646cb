/*
 * Gson model pairing content and a myReaction value with the ParentStoryDto it belongs to.
 */
package app.feed3

import com.google.gson.annotations.SerializedName as FieldKey

data class ImmersiveDataDto(
    @FieldKey("content") val content: String,
    @FieldKey("myReaction") val myReaction: String,
    @FieldKey("parentStory") val parentStory: ParentStoryDto
)
