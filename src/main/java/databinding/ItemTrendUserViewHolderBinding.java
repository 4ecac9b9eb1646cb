/*
 * Binds item_trend_user_view_holder, a row showing an avatar, a nickname and a user name. inflate
 * creates the tree and hands it to bind. bind finds the three views by id, checks that all of them
 * exist and wraps them with the root. Instances come only from bind, and all fields are final, so
 * each field is set once and never changes.
 */
package databinding;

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

/** Hand-written stand-in for the class the view-binding generator would write for item_trend_user_view_holder.xml. */
public final class ItemTrendUserViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserName;

    private ItemTrendUserViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendUserViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML are dropped. Use the
        // three-argument form when the row goes into a list.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendUserViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trend_user_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendUserViewHolderBinding bind(@NonNull View rootView) {
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        TextView tvNickName = rootView.findViewById(R.id.tvNickName);
        TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        // Any one failed lookup throws. For example, a layout without tvNickName fails here even
        // though the other two views were found.
        if (ivAvatar == null || tvNickName == null || tvUserName == null) {
            throw new NullPointerException("Missing required view in item_trend_user_view_holder");
        }
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws a
        // ClassCastException here.
        return new ItemTrendUserViewHolderBinding((ConstraintLayout) rootView, ivAvatar, tvNickName, tvUserName);
    }
}
