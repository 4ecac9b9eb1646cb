/*
 * Builds the settings list from a SettingDto as eleven rows in a fixed order. The All row comes
 * first, holds the master push flag and is always enabled. Each of the ten type rows after it
 * copies its own DTO push field into pushActive and copies the master flag into enabled. The add
 * calls alone decide the order, so code that reads the list by position depends on All being at
 * index 0 and PushNewMessage at index 10.
 */
package notification.setting

import notification.SettingDto

/**
 * Holds no state, so one instance can serve every mapping call.
 */
class NotificationSettingMapperImpl() : NotificationSettingMapper {
    override fun mapToSettings(dto: SettingDto): List<NotificationSettingModel> {
        // Worked example: with enablePush false and pushNewMessage true, the All row gets
        // pushActive false and enabled true. The PushNewMessage row gets pushActive true and
        // enabled false. The type flag is carried through even while the master switch disables
        // it.
        return buildList {
            // push notification setting
            add(
                NotificationSettingModel(
                    type = NotificationType.All,
                    pushActive = dto.enablePush,
                    enabled = true
                )
            )
            // Each type from here on is enabled only while dto.enablePush is true. Its own flag
            // is kept either way. For example, isPushPublic false with isPushNewFollower true
            // gives NewFollower isPushActive true and isEnable false, so the saved choice survives
            // turning the master switch off and on again.
            add(
                NotificationSettingModel(
                    type = NotificationType.FollowRequestApproved,
                    pushActive = dto.pushAllowFollowRequest,
                    enabled = dto.enablePush
                )
            )
            // Each row below follows the same pattern, with only the type and the DTO field
            // changing.
            add(
                NotificationSettingModel(
                    type = NotificationType.NewStoryReaction,
                    pushActive = dto.pushStoryReaction,
                    enabled = dto.enablePush
                )
            )
            // The comment rows pair CommentAfter with pushCommentAfterYourComment and
            // CommentUnderStory with pushCommentUnderYourStory.
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentAfter,
                    pushActive = dto.pushCommentAfterYourComment,
                    enabled = dto.enablePush
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentUnderStory,
                    pushActive = dto.pushCommentUnderYourStory,
                    enabled = dto.enablePush
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentReaction,
                    pushActive = dto.pushReactComment,
                    enabled = dto.enablePush
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewFollowRequest,
                    pushActive = dto.pushNewFollowRequest,
                    enabled = dto.enablePush
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewFollower,
                    pushActive = dto.pushNewFollower,
                    enabled = dto.enablePush
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.MentionInAStory,
                    pushActive = dto.pushMentionStory,
                    enabled = dto.enablePush
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.MentionInAComment,
                    pushActive = dto.pushMentionComment,
                    enabled = dto.enablePush
                )
            )
            // PushNewMessage is added last, so it ends the list at index 10.
            add(
                NotificationSettingModel(
                    type = NotificationType.PushNewMessage,
                    pushActive = dto.pushNewMessage,
                    enabled = dto.enablePush
                )
            )
        }
    }
}
