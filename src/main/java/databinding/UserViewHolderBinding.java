/*
 * Binds one user result row: an avatar, a second image, and the nickname and user name texts.
 * inflate inflates user_view_holder and hands the root to bind. bind resolves the four ids and
 * builds the instance only when all of them are found, so holders can use the public fields
 * without null checks.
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

/** Hand-written binding for user_view_holder.xml, one row of the user search results. */
public final class UserViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserName;

    /**
     * Reached only from bind, after its null check.
     */
    private UserViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
                                  @NonNull ImageView ivGoldenV, @NonNull TextView tvNickName,
                                  @NonNull TextView tvUserName) {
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
    public static UserViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the row is added to it below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.user_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserViewHolderBinding bind(@NonNull View rootView) {
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        TextView tvNickName = rootView.findViewById(R.id.tvNickName);
        TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        // If any of the four lookups returns null, this throws a NullPointerException naming
        // user_view_holder.
        if (ivAvatar == null || ivGoldenV == null || tvNickName == null || tvUserName == null) {
            throw new NullPointerException("Missing required view in user_view_holder");
        }
        // The root must be a ConstraintLayout, or the cast throws.
        return new UserViewHolderBinding((ConstraintLayout) rootView, ivAvatar, ivGoldenV, tvNickName, tvUserName);
    }
}
