/*
 * Holds the views of one row built from the item_chatroom_view_holder layout: an avatar, a
 * selection mark and two name labels. inflate builds the row from the layout and passes its root
 * to bind, which looks up the four views by id and fails at once if any is missing. Callers then
 * reach the views through the public fields and the row itself through getRoot.
 */
package app.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_chatroom_view_holder.xml. */
public final class ItemChatroomViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView ivSelected;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserName;

    public ItemChatroomViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivSelected, @NonNull TextView tvNickName, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelected = ivSelected;
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatroomViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached, and no parent is used to resolve its layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatroomViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.item_chatroom_view_holder, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatroomViewHolderBinding bind(@NonNull View rootView) {
        ShapeableImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivSelected = rootView.findViewById(R.id.ivSelected);
        TextView tvNickName = rootView.findViewById(R.id.tvNickName);
        TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        // A layout that lacks any of the four ids fails here, at bind time, rather than later when
        // a field is used.
        if (ivAvatar == null || ivSelected == null || tvNickName == null || tvUserName == null) {
            throw new NullPointerException("Missing required view in item_chatroom_view_holder");
        }
        // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ItemChatroomViewHolderBinding((ConstraintLayout) rootView, ivAvatar, ivSelected, tvNickName, tvUserName);
    }
}
