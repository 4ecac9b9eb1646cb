/*
 * Binds a FrameLayout root with two AppCompatTextViews, tvHashtag and tvTitle, each looked up by
 * id in bind. The lookups run in that order, so when both are missing the error names tvHashtag.
 * Either missing view aborts before any instance exists.
 */
package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.welvivel.miin.R;

public final class FrameTwoTextBinding implements ViewBinding {
    /**
     * The two text views are matched by position: the hashtag first, then its title.
     */
    public FrameTwoTextBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.frame = frameLayout;
        this.tvHashtag = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }

    public final FrameLayout frame;
    public final AppCompatTextView tvHashtag;
    public final AppCompatTextView tvTitle;

    @Override
    public final View getRoot() {
        return frame;
    }

    public static FrameTwoTextBinding bind(View rootView) {
        AppCompatTextView tvHashtag = ViewBindings.findChildViewById(rootView, R.id.tvHashtag);
        if (tvHashtag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHashtag));
        }
        // This second lookup runs only after tvHashtag was found, so a layout missing both ids
        // never reports tvTitle.
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        }
        // The root is cast only after both lookups succeed. A root that is not a FrameLayout
        // therefore shows up as ClassCastException only once both children have been found.
        return new FrameTwoTextBinding((FrameLayout) rootView, tvHashtag, tvTitle);
    }
}
