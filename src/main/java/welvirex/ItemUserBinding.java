/*
 * Binds the user row layout item_user_view_holder, whose root is a ConstraintLayout: it inflates
 * the layout or takes a root view already inflated, finds the avatar, the golden badge and the two
 * name text views by id, and keeps them as final fields for the caller to fill. Both inflate
 * methods end in bind, which is the one place that checks that every view exists.
 */
package welvirex;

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

/** Hand-written stand-in for the class the view-binding generator would write for item_user_view_holder.xml. */
public final class ItemUserBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserName;

    public ItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivGoldenV, @NonNull TextView tvNickName, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGoldenV = ivGoldenV;
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the inflater returns the layout's own root
        // rather than the parent; the parent still supplies the root's layout params, and
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.item_user_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View rootView) {
        ShapeableImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        TextView tvNickName = rootView.findViewById(R.id.tvNickName);
        TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        // A layout missing any of the four ids fails here at bind time, with the layout's name in
        // the message, instead of later when a field is used.
        if (ivAvatar == null || ivGoldenV == null || tvNickName == null || tvUserName == null) {
            throw new NullPointerException("Missing required view in item_user_view_holder");
        }
        // The cast needs the root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ItemUserBinding((ConstraintLayout) rootView, ivAvatar, ivGoldenV, tvNickName, tvUserName);
    }
}
