/*
 * Body of getStory, holding one story card under the key story.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareStoryWrapperDto(
    @SerializedName("story")
    val story: ShareStoryDto,
)
