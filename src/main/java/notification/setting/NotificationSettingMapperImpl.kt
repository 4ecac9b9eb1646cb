package notification.setting

import notification.SettingDto

class NotificationSettingMapperImpl() : NotificationSettingMapper {
    /**
     * Builds eleven entries in a fixed order with All first, so reordering the add calls reorders
     * the result. All is always enabled.
     */
    override fun mapToSettings(dto: SettingDto): List<NotificationSettingModel> {
        return buildList {
            // push notification setting
            add(
                NotificationSettingModel(
                    type = NotificationType.All,
                    pushActive = dto.isPushPublic,
                    enabled = true
                )
            )
            // Each type from here on is enabled only while dto.isPushPublic is true. Its own flag
            // is kept either way. For example, isPushPublic false with isPushNewFollower true
            // gives NewFollower isPushActive true and isEnable false, so the saved choice survives
            // turning the master switch off and on again.
            add(
                NotificationSettingModel(
                    type = NotificationType.FollowRequestApproved,
                    pushActive = dto.isPushAllowFollowRequest,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewStoryReaction,
                    pushActive = dto.isPushStoryReaction,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentAfter,
                    pushActive = dto.isPushCommentAfterYourComment,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentUnderStory,
                    pushActive = dto.isPushCommentUnderYourStory,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentReaction,
                    pushActive = dto.isPushReactComment,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewFollowRequest,
                    pushActive = dto.isPushNewFollowRequest,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewFollower,
                    pushActive = dto.isPushNewFollower,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.MentionInAStory,
                    pushActive = dto.isPushMentionStory,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.MentionInAComment,
                    pushActive = dto.isPushMentionComment,
                    enabled = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.PushNewMessage,
                    pushActive = dto.isPushNewMessage,
                    enabled = dto.isPushPublic
                )
            )
        }
    }
}
