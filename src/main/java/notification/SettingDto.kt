/*
 * Gson model of the notification settings returned by NotificationApi.getSettings: an enablePush
 * flag plus per-category push flags. Each field maps to the JSON key of the same name and is a
 * non-null Boolean, unlike the matching fields in UpdateSettingDto, which are nullable for partial
 * updates.
 */
package notification

import com.google.gson.annotations.SerializedName as FieldKey

data class SettingDto(
    @field:FieldKey("enablePush")
    val enablePush: Boolean,
    @field:FieldKey("pushAllowFollowRequest")
    val pushAllowFollowRequest: Boolean,
    @field:FieldKey("pushCommentAfterYourComment")
    val pushCommentAfterYourComment: Boolean,
    @field:FieldKey("pushCommentReaction")
    val pushCommentReaction: Boolean,
    @field:FieldKey("pushCommentUnderYourStory")
    val pushCommentUnderYourStory: Boolean,
    @field:FieldKey("pushMentionComment")
    val pushMentionComment: Boolean,
    @field:FieldKey("pushMentionStory")
    val pushMentionStory: Boolean,
    @field:FieldKey("pushNewFollowRequest")
    val pushNewFollowRequest: Boolean,
    @field:FieldKey("pushNewFollower")
    val pushNewFollower: Boolean,
    @field:FieldKey("pushStoryReaction")
    val pushStoryReaction: Boolean,
    @field:FieldKey("pushNewMessage")
    val pushNewMessage: Boolean,
    @field:FieldKey("pushReactComment")
    val pushReactComment: Boolean
)
