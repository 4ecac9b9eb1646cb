/*
 * Binds the notification settings screen's layout: a toolbar, a back icon and the settings list
 * under a LinearLayout root. Both inflate overloads end in bind. bind finds the three ids, throws
 * if one is missing and builds the instance through the private constructor.
 */
package settingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_notification_setting.xml. */
public final class FragmentNotificationSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final RecyclerView rvNotificationSetting;

    private FragmentNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull RecyclerView rvNotificationSetting) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.rvNotificationSetting = rvNotificationSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // own layout_width and layout_height are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        RecyclerView rvNotificationSetting = rootView.findViewById(R.id.rvNotificationSetting);
        // Checking all three together reports any missing id with one message that names the
        // layout.
        if (toolbar == null || iconBack == null || rvNotificationSetting == null) {
            throw new NullPointerException("Missing required view in fragment_notification_setting");
        }
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentNotificationSettingBinding((LinearLayout) rootView, toolbar, iconBack, rvNotificationSetting);
    }
}
