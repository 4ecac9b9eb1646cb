/*
 * Body of getHashtag, holding one hashtag card under the key hashtag.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareHashTagWrapperDto(
    @SerializedName("hashtag")
    val hashtag: ShareHashTagDto,
)
