/*
 * Holds typed references to the views of one inflated voice-post composer screen, so callers need
 * no look-ups of their own. inflate loads the layout and passes its root to bind, which finds each
 * child by id, requires every one to be present and builds the instance. The constructor is
 * private, so bind is the only way to get one. The fields are final and set once, and getRoot
 * returns the layout's top view.
 */
package composerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/**
 * Hand-written view binding for welde_lia.xml (the voice-post composer, app.composer.WeldeLiaFragment):
 * a two-page pager (voice, text) under a tab bar, with close and upload buttons.
 */
public final class WeldeLiaBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot. bind casts the root view to this type.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivUpload;
    @NonNull public final TextView recordTime;
    @NonNull public final View recordIndicator;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final ConstraintLayout tabContainer;
    @NonNull public final View tabBackground;
    @NonNull public final View leftTab;
    @NonNull public final TextView tabTitle;
    @NonNull public final TextView rightTab;
    @NonNull public final View loadingView;
    @NonNull public final View tutorialLayout;
    @NonNull public final TextView tutorialConfirm;

    /**
     * Private so that every instance has passed bind's presence check.
     */
    private WeldeLiaBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull ImageView ivUpload,
            @NonNull TextView recordTime, @NonNull View recordIndicator, @NonNull ViewPager2 viewPager,
            @NonNull ConstraintLayout tabContainer, @NonNull View tabBackground, @NonNull View leftTab,
            @NonNull TextView tabTitle, @NonNull TextView rightTab, @NonNull View loadingView,
            @NonNull View tutorialLayout, @NonNull TextView tutorialConfirm) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivUpload = ivUpload;
        this.recordTime = recordTime;
        this.recordIndicator = recordIndicator;
        this.viewPager = viewPager;
        this.tabContainer = tabContainer;
        this.tabBackground = tabBackground;
        this.leftTab = leftTab;
        this.tabTitle = tabTitle;
        this.rightTab = rightTab;
        this.loadingView = loadingView;
        this.tutorialLayout = tutorialLayout;
        this.tutorialConfirm = tutorialConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the layout params of the XML root are not applied until the
     * view is added somewhere.
     */
    @NonNull
    public static WeldeLiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeldeLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false and adds the root afterwards, so bind receives the layout's own
        // root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.welde_lia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeldeLiaBinding bind(@NonNull View rootView) {
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        ImageView ivUpload = rootView.findViewById(R.id.ivUpload);
        TextView recordTime = rootView.findViewById(R.id.recordTime);
        View recordIndicator = rootView.findViewById(R.id.recordIndicator);
        ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
        ConstraintLayout tabContainer = rootView.findViewById(R.id.tabContainer);
        View tabBackground = rootView.findViewById(R.id.tabBackground);
        View leftTab = rootView.findViewById(R.id.leftTab);
        TextView tabTitle = rootView.findViewById(R.id.tabTitle);
        TextView rightTab = rootView.findViewById(R.id.rightTab);
        View loadingView = rootView.findViewById(R.id.loadingView);
        View tutorialLayout = rootView.findViewById(R.id.tutorialLayout);
        TextView tutorialConfirm = rootView.findViewById(R.id.tutorialConfirm);
        // All thirteen look-ups are checked together after the last one, so the exception does not
        // name the missing id.
        if (ivClose == null || ivUpload == null || recordTime == null || recordIndicator == null || viewPager == null
                || tabContainer == null || tabBackground == null || leftTab == null || tabTitle == null
                || rightTab == null || loadingView == null || tutorialLayout == null || tutorialConfirm == null) {
            throw new NullPointerException("Missing required view in welde_lia");
        }
        // rootLayout is the root view itself rather than a looked-up child, so it needs no null
        // check.
        return new WeldeLiaBinding((ConstraintLayout) rootView, ivClose, ivUpload, recordTime, recordIndicator,
                viewPager, tabContainer, tabBackground, leftTab, tabTitle, rightTab, loadingView, tutorialLayout,
                tutorialConfirm);
    }
}
