/*
 * Holds typed references to a loading-state screen under a ConstraintLayout root returned by
 * getRoot: header and body containers, a LoadingView, a message text and a retry text.
 */
package app.loading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tw.welvivel.common.ui.LoadingView;

public final class LoadingStateBinding
    implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout bodyContainer;
    public final FrameLayout headerContainer;
    public final LoadingView loadingView;
    public final TextView messageText;
    public final TextView retryText;

    /**
     * The two FrameLayouts and the two TextViews are matched by parameter position, header before
     * body and message before retry, so call sites must keep that order.
     */
    public LoadingStateBinding(ConstraintLayout constraintLayout, FrameLayout headerContainer, FrameLayout bodyContainer, LoadingView loadingView, TextView messageText, TextView retryText) {
        this.root = constraintLayout;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.loadingView = loadingView;
        this.retryText = retryText;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
