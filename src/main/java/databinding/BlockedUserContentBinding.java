/*
 * Wraps an inflated blocked_user_content layout and exposes its avatar image, two name texts and
 * an unblock text as fields. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind on a view they already hold. bind then looks up
 * each child by id under that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Binding of blocked_user_content.xml. */
public final class BlockedUserContentBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which meets the ViewBinding contract for
     * this row.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView userAvatar;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserName;
    @NonNull public final TextView unblock;

    private BlockedUserContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView userAvatar, @NonNull TextView tvNickName, @NonNull TextView tvUserName, @NonNull TextView unblock) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
        this.unblock = unblock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockedUserContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockedUserContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than the parent, while the
        // parent still gives the root layout params suited to it.
        View root = inflater.inflate(R.layout.blocked_user_content, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockedUserContentBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. The lookups go
        // straight into the constructor in its parameter order.
        return new BlockedUserContentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.userAvatar),
                rootView.findViewById(R.id.tvNickName),
                rootView.findViewById(R.id.tvUserName),
                rootView.findViewById(R.id.unblock));
    }
}
