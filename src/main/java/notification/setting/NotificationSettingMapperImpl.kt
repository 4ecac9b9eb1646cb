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
                    isPushActive = dto.isPushPublic,
                    isEnable = true
                )
            )
            // Each type from here on is enabled only while dto.isPushPublic is true. Its own flag
            // is kept either way. For example, isPushPublic false with isPushNewFollower true
            // gives NewFollower isPushActive true and isEnable false, so the saved choice survives
            // turning the master switch off and on again.
            add(
                NotificationSettingModel(
                    type = NotificationType.FollowRequestApproved,
                    isPushActive = dto.isPushAllowFollowRequest,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewStoryReaction,
                    isPushActive = dto.isPushStoryReaction,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentAfter,
                    isPushActive = dto.isPushCommentAfterYourComment,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentUnderStory,
                    isPushActive = dto.isPushCommentUnderYourStory,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.CommentReaction,
                    isPushActive = dto.isPushReactComment,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewFollowRequest,
                    isPushActive = dto.isPushNewFollowRequest,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.NewFollower,
                    isPushActive = dto.isPushNewFollower,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.MentionInAStory,
                    isPushActive = dto.isPushMentionStory,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.MentionInAComment,
                    isPushActive = dto.isPushMentionComment,
                    isEnable = dto.isPushPublic
                )
            )
            add(
                NotificationSettingModel(
                    type = NotificationType.PushNewMessage,
                    isPushActive = dto.isPushNewMessage,
                    isEnable = dto.isPushPublic
                )
            )
        }
    }
}
