/*
 * Binds fragment_feed_page.xml, a LinearLayout root with nine required child views, among them a
 * ConstraintLayout, three TextViews and a ViewPager2. Every inflate overload ends in bind, which
 * looks up each child under the root one id at a time and stops at the first missing one with an
 * exception naming that id's resource, so a returned binding has all fields set. Unlike the
 * bindings in app.binding, this one reports exactly which view is absent.
 */
package app.binding.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import tw.welvivel.miin.R;

/** Binding of fragment_feed_page.xml. */
public final class FragmentFeedPageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout toolbar;
    @NonNull public final ImageView miinLogo;
    @NonNull public final TextView tabHot;
    @NonNull public final TextView tabFollow;
    @NonNull public final TextView tabNews;
    @NonNull public final ImageView ivNotification;
    @NonNull public final ImageView ivNotificationBell;
    @NonNull public final View view3;
    @NonNull public final ViewPager2 viewPager;

    private FragmentFeedPageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull ImageView miinLogo, @NonNull TextView tabHot, @NonNull TextView tabFollow, @NonNull TextView tabNews, @NonNull ImageView ivNotification, @NonNull ImageView ivNotificationBell, @NonNull View view3, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.miinLogo = miinLogo;
        this.tabHot = tabHot;
        this.tabFollow = tabFollow;
        this.tabNews = tabNews;
        this.ivNotification = ivNotification;
        this.ivNotificationBell = ivNotificationBell;
        this.view3 = view3;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Attaches whenever a parent is given; with null it inflates detached, like the
        // one-argument form.
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static FragmentFeedPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies LayoutParams and addView below does the
        // attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_feed_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedPageBinding bind(@NonNull View rootView) {
        // id is reused for every lookup so the exception thrown at any step can name the resource
        // that failed; for example, a missing tab gives a message ending in id/tabHot.
        int id;
        id = R.id.toolbar;
        // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
        // and returns null when the root is not a ViewGroup, so every lookup would then fail at
        // its first check.
        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        // Checks run in declaration order, so only the first missing view is reported even if
        // several are absent.
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.miinLogo;
        ImageView miinLogo = ViewBindings.findChildViewById(rootView, id);
        if (miinLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tabHot;
        TextView tabHot = ViewBindings.findChildViewById(rootView, id);
        if (tabHot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tabFollow;
        TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
        if (tabFollow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tabNews;
        TextView tabNews = ViewBindings.findChildViewById(rootView, id);
        if (tabNews == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivNotification;
        ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
        if (ivNotification == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivNotificationBell;
        ImageView ivNotificationBell = ViewBindings.findChildViewById(rootView, id);
        if (ivNotificationBell == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.view3;
        View view3 = ViewBindings.findChildViewById(rootView, id);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        // The generic lookup returns whatever type the call site asks for; a view with this id but
        // another type fails as a ClassCastException here, not through the null check.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast last; a root that is not a LinearLayout throws ClassCastException after
        // all child checks have passed.
        return new FragmentFeedPageBinding((LinearLayout) rootView, toolbar, miinLogo, tabHot, tabFollow, tabNews, ivNotification, ivNotificationBell, view3, viewPager);
    }
}
