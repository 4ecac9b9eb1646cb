/*
 * PATCH body for NotificationApi.updateSettings that mirrors SettingDto field for field, but with
 * nullable values and a leading fieldMask list.
 */
package notification

import com.google.gson.annotations.SerializedName as FieldKey

data class UpdateSettingDto(
    @field:FieldKey("fieldMask")
    val fieldMask: List<String>,
    @field:FieldKey("enablePush")
    val enablePush: Boolean?,
    @field:FieldKey("pushAllowFollowRequest")
    val pushAllowFollowRequest: Boolean?,
    @field:FieldKey("pushCommentAfterYourComment")
    val pushCommentAfterYourComment: Boolean?,
    @field:FieldKey("pushCommentReaction")
    val pushCommentReaction: Boolean?,
    @field:FieldKey("pushCommentUnderYourStory")
    val pushCommentUnderYourStory: Boolean?,
    @field:FieldKey("pushMentionComment")
    val pushMentionComment: Boolean?,
    @field:FieldKey("pushMentionStory")
    val pushMentionStory: Boolean?,
    @field:FieldKey("pushNewFollowRequest")
    val pushNewFollowRequest: Boolean?,
    @field:FieldKey("pushNewFollower")
    val pushNewFollower: Boolean?,
    @field:FieldKey("pushStoryReaction")
    val pushStoryReaction: Boolean?,
    @field:FieldKey("pushNewMessage")
    val pushNewMessage: Boolean?,
    @field:FieldKey("pushReactComment")
    val pushReactComment: Boolean?
)
