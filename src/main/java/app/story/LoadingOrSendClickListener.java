/*
 * Serves two click roles chosen by type. Type 0 shows a loading indicator and asks a
 * comment-expand holder for more comments; any other value sends a comment from the story
 * fragment. first and second are untyped and cast in each branch, so their classes must match the
 * type given, or ClassCastException follows.
 */
package app.story;

import android.view.View;

import app.story2.StoryPresenter;
import storybinding.CommentBinding;
import storybinding.CommentLoadingBinding;

public final class LoadingOrSendClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public LoadingOrSendClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CommentLoadingBinding binding = (CommentLoadingBinding) first;
                CommentExpandHolder holder = (CommentExpandHolder) second;
                View loadingProgress = binding.loadingProgress;
                // The progress is made visible before loadMoreComments is requested, and nothing
                // in this listener hides it again.
                loadingProgress.setVisibility(View.VISIBLE);
                holder.listener.loadMoreComments();
                return;
            }
            default: {
                StoryDetailFragment fragment = (StoryDetailFragment) first;
                CommentBinding binding = (CommentBinding) second;
                StoryPresenter presenter = fragment.presenter;
                // The text comes from getSentToServerContent and the target from the fragment's
                // replyTarget, both read at click time. The drop-down is closed after sending, and
                // the input text is not cleared here.
                presenter.sendComment(fragment.getStoryId(), binding.commentInput.getSentToServerContent(), fragment.replyTarget);
                binding.commentInput.dismissDropDown();
                return;
            }
        }
    }
}
