/*
 * Sends one setting change to the repository and, for each result the flow emits, rebuilds the
 * settings list held in the view model's state. Nothing happens unless the state is already
 * Success. Flow errors are passed to HandleErrorContinuation in a newly launched coroutine, and
 * the state is then left unchanged.
 */
package notification.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import notification.UpdateSettingDto
import util.toFieldMask

class UpdateSettingContinuation(
    private val viewModel: NotificationSettingViewModel,
    private val setting: NotificationSettingModel,
) {
    suspend fun update() {
        val currentState = viewModel.uiState.value
        // Returning here drops a change requested while the state is still Idle.
        val settingList = (currentState as? SettingUiState.Success)?.settingList ?: return
        // Only the field for setting.type receives pushActive, and takeIf makes every other field
        // null; for example, a NewFollower toggle fills only pushNewFollower. CommentReaction
        // fills both pushCommentReaction and pushReactComment.
        val body = UpdateSettingDto(
            fieldMask = setting.type.value.toFieldMask(),
            enablePush = setting.pushActive.takeIf { setting.type == NotificationType.All },
            pushAllowFollowRequest = setting.pushActive.takeIf { setting.type == NotificationType.FollowRequestApproved },
            pushCommentAfterYourComment = setting.pushActive.takeIf { setting.type == NotificationType.CommentAfter },
            pushCommentReaction = setting.pushActive.takeIf { setting.type == NotificationType.CommentReaction },
            pushCommentUnderYourStory = setting.pushActive.takeIf { setting.type == NotificationType.CommentUnderStory },
            pushMentionComment = setting.pushActive.takeIf { setting.type == NotificationType.MentionInAComment },
            pushMentionStory = setting.pushActive.takeIf { setting.type == NotificationType.MentionInAStory },
            pushNewFollowRequest = setting.pushActive.takeIf { setting.type == NotificationType.NewFollowRequest },
            pushNewFollower = setting.pushActive.takeIf { setting.type == NotificationType.NewFollower },
            pushStoryReaction = setting.pushActive.takeIf { setting.type == NotificationType.NewStoryReaction },
            pushNewMessage = setting.pushActive.takeIf { setting.type == NotificationType.PushNewMessage },
            pushReactComment = setting.pushActive.takeIf { setting.type == NotificationType.CommentReaction },
        )

        viewModel.repository.updateSetting(body)
            .catch { e ->
                viewModel.viewModelScope.launch {
                    HandleErrorContinuation(e, viewModel).handleError()
                }
            }
            .collect {
                // Reads the state again at collect time so edits from other updates finished
                // meanwhile are kept, and falls back to the starting snapshot if the state is no
                // longer Success.
                val latestList = (viewModel.uiState.value as? SettingUiState.Success)?.settingList ?: settingList
                // The All row acts as a master switch: it decides `enabled` for every other row.
                // If no All row exists, it counts as off.
                val isAllActive = if (setting.type == NotificationType.All) {
                    setting.pushActive
                } else {
                    latestList.lastOrNull { it.type == NotificationType.All }?.pushActive == true
                }

                val newList = latestList.map {
                    // The All row is always enabled. For example, with All off, a NewFollower row
                    // gets enabled = false.
                    val enabled = it.type == NotificationType.All || isAllActive
                    if (it.type == setting.type) {
                        setting.copy(enabled = enabled,)
                    } else {
                        it.copy(enabled = enabled,)
                    }
                }
                viewModel._uiState.value = SettingUiState.Success(settingList = newList)
            }
    }
}
