/*
 * Holds a FrameLayout root and a TextView stored as tvHashtag. The constructor is the only way to
 * fill it, since no bind or inflate helper performs a lookup.
 */
package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public FrameTextBinding(FrameLayout frameLayout, TextView textView) {
        this.frame = frameLayout;
        this.tvHashtag = textView;
    }

    public final FrameLayout frame;
    public final TextView tvHashtag;

    @Override
    public final View getRoot() {
        return frame;
    }
}
