/*
 * Binds a notification setting row: a type label, a description and a check image. The
 * one-argument inflate delegates to the three-argument one with no parent. That one inflates
 * notification_setting_view_holder and hands the root to bind, which resolves the three ids and
 * builds the instance only when all of them exist.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for notification_setting_view_holder.xml. */
public final class NotificationSettingViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView tvSettingType;
    @NonNull public final TextView tvDescription;
    @NonNull public final ImageView ivChecked;

    private NotificationSettingViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSettingType, @NonNull TextView tvDescription, @NonNull ImageView ivChecked) {
        this.rootView = rootView;
        this.tvSettingType = tvSettingType;
        this.tvDescription = tvDescription;
        this.ivChecked = ivChecked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; attaching happens below, and needs a non-null parent when
        // requested.
        View root = inflater.inflate(R.layout.notification_setting_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingViewHolderBinding bind(@NonNull View rootView) {
        TextView tvSettingType = rootView.findViewById(R.id.tvSettingType);
        TextView tvDescription = rootView.findViewById(R.id.tvDescription);
        ImageView ivChecked = rootView.findViewById(R.id.ivChecked);
        // Any missing view throws a NullPointerException naming the layout, so no half-filled
        // binding is returned.
        if (tvSettingType == null || tvDescription == null || ivChecked == null) {
            throw new NullPointerException("Missing required view in notification_setting_view_holder");
        }
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new NotificationSettingViewHolderBinding((ConstraintLayout) rootView, tvSettingType, tvDescription, ivChecked);
    }
}
