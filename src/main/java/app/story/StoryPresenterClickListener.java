/*
 * On click, calls isReady on the presenter's current view, looked up at click time. The call is
 * skipped when the presenter has no view.
 */
package app.story;

import android.view.View;

import app.story2.StoryPresenter;
import app.story2.StoryView;

public final class StoryPresenterClickListener implements View.OnClickListener {
    public final StoryDetailFragment fragment;

    public StoryPresenterClickListener(StoryDetailFragment storyDetailFragment) {
        this.fragment = storyDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryPresenter presenter = fragment.presenter;
        StoryView storyView = presenter.getView();
        if (storyView != null) {
            storyView.isReady();
        }
    }
}
