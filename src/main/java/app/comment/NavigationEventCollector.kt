package app.comment

import app.comment2.ContentKey
import flow.FlowUtils

object NavigationEventCollector {
    suspend fun collect(fragment: CommentDialogFragment) {
        FlowUtils.collectFlow(fragment.commentViewModel.commandFlow) {
            // Every branch calls V() on Y3() before navigating; keep that order when adding a key.
            when (it) {
                is ContentKey.HashtagKey -> {
                    fragment.Y3().V()
                    fragment.hashtagNavigator.open(
                        fragment.Y3(),
                        fragment,
                        it.hashtag
                    )
                }

                is ContentKey.StoryKey -> {
                    fragment.Y3().V()
                    // A story key opens the mention list for that story.
                    fragment.mentionNavigator.showListAt(
                        fragment.Y3(),
                        fragment,
                        it.storyId,
                    )
                }

                is ContentKey.UserKey -> {
                    fragment.Y3().V()
                    // A user key goes to the story navigator with the user id.
                    fragment.storyNavigator.open(
                        fragment.Y3(),
                        fragment,
                        it.userId
                    )
                }
            }
        }
    }
}
