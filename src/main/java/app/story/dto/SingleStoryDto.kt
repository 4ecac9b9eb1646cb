/*
 * Gson model pairing the story and me objects of one response.
 */
package app.story.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class SingleStoryDto(

    @FieldKey("story")
    val story: StoryDto,

    @FieldKey("me")
    val me: MeDto,
)
