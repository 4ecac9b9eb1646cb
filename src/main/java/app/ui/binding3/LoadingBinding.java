/*
 * Binds a loading screen made of a FrameLayout root that holds a LoadingView.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import tw.welvivel.common.ui.LoadingView;

public final class LoadingBinding implements ViewBinding {

    public final FrameLayout frame;
    public final LoadingView loadingView;

    public LoadingBinding(FrameLayout frameLayout, LoadingView loadingView) {
        this.frame = frameLayout;
        this.loadingView = loadingView;
    }

    /**
     * Returns the frame rather than the LoadingView, so whoever attaches this binding adds the
     * whole frame.
     */
    @Override
    public final View getRoot() {
        return frame;
    }
}
