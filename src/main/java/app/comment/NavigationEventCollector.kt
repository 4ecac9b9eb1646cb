/*
 * Routes each content key from the comment view model to the navigator for a hashtag, story or
 * user screen. Each branch first pops the parent fragment manager's back stack, then passes that
 * manager, this fragment and the key's id to the navigator.
 */
package app.comment

import app.comment2.ContentKey

object NavigationEventCollector {
    suspend fun collect(fragment: CommentDialogFragment) {
        fragment.commentViewModel.eventFlow.collect {
            when (it) {
                is ContentKey.HashtagKey -> {
                    // popBackStack only queues the pop, so it runs on the manager's next pass
                    // rather than before attachTag.
                    fragment.parentFragmentManager.popBackStack()
                    fragment.taggedNavigator.attachTag(
                        fragment.parentFragmentManager,
                        fragment,
                        it.hashtag
                    )
                }

                is ContentKey.StoryKey -> {
                    fragment.parentFragmentManager.popBackStack()
                    fragment.listNavigator.showListAt(
                        fragment.parentFragmentManager,
                        fragment,
                        it.storyId,
                    )
                }

                is ContentKey.UserKey -> {
                    fragment.parentFragmentManager.popBackStack()
                    fragment.radioNavigator.moveTo(
                        fragment.parentFragmentManager,
                        fragment,
                        it.userId
                    )
                }
            }
        }
    }
}
