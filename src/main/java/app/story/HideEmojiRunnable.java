/*
 * When run, hides the emoji view of the story detail fragment by setting it to GONE (8). The
 * fragment's binding must already be set.
 */
package app.story;

import android.view.View;

import databinding.CommentBinding;

public final class HideEmojiRunnable implements Runnable {
    public final StoryDetailFragment fragment;

    public HideEmojiRunnable(StoryDetailFragment storyDetailFragment) {
        this.fragment = storyDetailFragment;
    }

    @Override
    public final void run() {
        StoryDetailFragment storyDetailFragment = this.fragment;
        h3.a_2 binding = storyDetailFragment.binding;
        View view = ((CommentBinding) binding).emoji;
        view.setVisibility(8);
    }
}
