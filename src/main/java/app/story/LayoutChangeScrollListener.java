/*
 * Reports a view's new height to the fragment's swipe callbacks on every layout change, and
 * signals separately when the bottom edge moved up.
 */
package app.story;

import android.view.View;

import app.ui.SwipeCallbacks;

public final class LayoutChangeScrollListener implements View.OnLayoutChangeListener {
    public final StoryDetailFragment fragment;

    public LayoutChangeScrollListener(StoryDetailFragment storyDetailFragment) {
        this.fragment = storyDetailFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        SwipeCallbacks callbacks = fragment.getSwipeCallbacks();
        if (callbacks != null) {
            // The offset is the negated height, so top 100 and bottom 700 give -600.0. Callbacks
            // are fetched from the fragment on each change and skipped when null.
            callbacks.setOffset(-(float) height);
        }
        // The layout got shorter than before
        if (bottom < oldBottom) {
            // Only bottom edges are compared, so a view that keeps its size but shifts up by 50
            // pixels also triggers onHeightReduced. The callbacks are fetched again and may be
            // null here.
            SwipeCallbacks shrunkCallbacks = fragment.getSwipeCallbacks();
            if (shrunkCallbacks != null) {
                shrunkCallbacks.onHeightReduced();
            }
        }
    }
}
