/*
 * Keeps one fixed, read-only set of string keys, each starting with push_notification_sub_title_,
 * so other code can test a key for membership, for example
 * contains("push_notification_sub_title_new_message"). Many keys come in single and multi pairs.
 * Because the collection is a Set, a key added twice would count only once.
 */
package app.model2

object PushNotificationKeys {

    @JvmField
    val subTitleKeys: Set<String> = setOf(
            "push_notification_sub_title_custom_plain_text",
            "push_notification_sub_title_new_comment_single",
            "push_notification_sub_title_new_comment_multi",
            "push_notification_sub_title_comment_after_single",
            "push_notification_sub_title_comment_after_multi",
            "push_notification_sub_title_allow_new_follower",
            "push_notification_sub_title_comment_text_after_comment_single",
            "push_notification_sub_title_comment_image_after_comment_single",
            "push_notification_sub_title_comment_audio_after_comment_single",
            "push_notification_sub_title_comment_text_after_comment_multi",
            "push_notification_sub_title_comment_image_after_comment_multi",
            "push_notification_sub_title_comment_audio_after_comment_multi",
            "push_notification_sub_title_comment_text_to_story_single",
            "push_notification_sub_title_comment_image_to_story_single",
            "push_notification_sub_title_comment_audio_to_story_single",
            "push_notification_sub_title_comment_text_to_story_multi",
            "push_notification_sub_title_comment_image_to_story_multi",
            "push_notification_sub_title_comment_audio_to_story_multi",
            "push_notification_sub_title_host_new_follow_request_single",
            "push_notification_sub_title_host_new_follow_request_multi",
            "push_notification_sub_title_host_new_follower",
            "push_notification_sub_title_host_mention_story",
            "push_notification_sub_title_host_mention_comment",
            "push_notification_sub_title_new_reply_to_feedback",
            "push_notification_sub_title_react_to_the_story",
            "push_notification_sub_title_react_to_the_story_multi",
            "push_notification_sub_title_unseen_story",
            "push_notification_sub_title_unseen_story_multi",
            "push_notification_sub_title_new_message",
            "push_notification_sub_title_new_visual_media_message",
            "push_notification_sub_title_new_audio_message",
            "push_notification_sub_title_host_new_follower_multi",
            "push_notification_sub_title_react_to_comment",
            "push_notification_sub_title_react_to_comment_multi",
            "push_notification_sub_title_new_miin_link_message"
    )
}
