package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views inside a FrameLayout root.
 */
public final class FrameTwoTextBinding implements ViewBinding {
    /**
     * The two text views are matched by position: title first, then subtitle.
     */
    public FrameTwoTextBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.frame = frameLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    public final FrameLayout frame;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    @Override
    public final View getRoot() {
        return frame;
    }
}
