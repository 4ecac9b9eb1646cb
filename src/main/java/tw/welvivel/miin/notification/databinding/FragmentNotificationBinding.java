/*
 * Binds fragment_notification_list, exposing a toolbar, its back icon, a pull-to-refresh layout
 * and the notification list under a ConstraintLayout root. The class name and layout name differ,
 * since the inflated resource is fragment_notification_list. inflate creates the tree without
 * attaching it and attaches it only if asked. bind then finds the four views by id and builds the
 * immutable binding through the private constructor.
 */
package tw.welvivel.miin.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_notification_list.xml. */
public final class FragmentNotificationBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    /**
     * Bound to the id refreshLayout, not swipeRefreshLayout as in other list screens.
     */
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvNotification;

    private FragmentNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvNotification) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.refreshLayout = refreshLayout;
        this.rvNotification = rvNotification;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to build layout params
        // from, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView rvNotification = rootView.findViewById(R.id.rvNotification);
        // All four lookups come before a single check, so any absent view fails the bind without
        // saying which one.
        if (toolbar == null || iconBack == null || refreshLayout == null || rvNotification == null) {
            throw new NullPointerException("Missing required view in fragment_notification_list");
        }
        // The root element must be a ConstraintLayout, or this cast throws.
        return new FragmentNotificationBinding((ConstraintLayout) rootView, toolbar, iconBack, refreshLayout, rvNotification);
    }
}
