package notification.setting

import androidx.annotation.StringRes
import tw.welvivel.miin.R

/**
 * One row of the push notification settings. labelRes is the row's title; value names the
 * UpdateSettingDto field(s) the row changes, comma separated, and becomes the request's field mask.
 */
enum class NotificationType(val value: String, @StringRes val labelRes: Int) {
    All("enablePush", R.string.notification_setting_all),
    FollowRequestApproved("pushAllowFollowRequest", R.string.notification_setting_follow_request_approved),
    NewStoryReaction("pushStoryReaction", R.string.notification_setting_new_story_reaction),
    CommentAfter("pushCommentAfterYourComment", R.string.notification_setting_comment_after),
    CommentUnderStory("pushCommentUnderYourStory", R.string.notification_setting_comment_under_story),
    CommentReaction("pushCommentReaction,pushReactComment", R.string.notification_setting_comment_reaction),
    NewFollowRequest("pushNewFollowRequest", R.string.notification_setting_new_follow_request),
    NewFollower("pushNewFollower", R.string.notification_setting_new_follower),
    MentionInAStory("pushMentionStory", R.string.notification_setting_mention_in_a_story),
    MentionInAComment("pushMentionComment", R.string.notification_setting_mention_in_a_comment),
    PushNewMessage("pushNewMessage", R.string.notification_setting_push_new_message),
}
