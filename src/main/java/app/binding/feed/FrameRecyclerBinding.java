package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one RecyclerView inside a FrameLayout root.
 */
public final class FrameRecyclerBinding implements ViewBinding {
    public FrameRecyclerBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.frame = frameLayout;
        this.recyclerView = recyclerView;
    }

    public final FrameLayout frame;
    public final RecyclerView recyclerView;

    /**
     * Returns the frame, not the RecyclerView.
     */
    @Override
    public final View getRoot() {
        return frame;
    }
}
