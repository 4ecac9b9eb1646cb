/*
 * Gives typed access to a ConstraintLayout root and four children: two ImageViews, an ExoPlayer
 * PlayerView and an AppCompatImageView. The inflate overloads inflate item_post_image and pass its
 * root to bind. bind resolves each child by id, throws NullPointerException if any is missing, and
 * casts the root before building the holder, so every instance has all five views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import tw.welvivel.miin.R;

/** Hand-written view binding for item_post_image.xml (one picked image or video in PostImageAdapter). */
public final class PostImageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView imageBlur;
    @NonNull public final ImageView image;
    @NonNull public final PlayerView playerView;
    @NonNull public final AppCompatImageView playerControl;

    /**
     * Private, so instances come only from bind with its null check; the fields are final, so a
     * holder never switches to other views.
     */
    private PostImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBlur, @NonNull ImageView image, @NonNull PlayerView playerView, @NonNull AppCompatImageView playerControl) {
        this.rootView = rootView;
        this.imageBlur = imageBlur;
        this.image = image;
        this.playerView = playerView;
        this.playerControl = playerControl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here: the parent only supplies LayoutParams, and the manual
        // addView below keeps the returned root this layout's own.
        View root = inflater.inflate(R.layout.item_post_image, parent, false);
        // attachToParent true with a null parent throws here, because addView is called on the
        // parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostImageBinding bind(@NonNull View rootView) {
        ImageView imageBlur = rootView.findViewById(R.id.imageBlur);
        ImageView image = rootView.findViewById(R.id.image);
        PlayerView playerView = rootView.findViewById(R.id.playerView);
        AppCompatImageView playerControl = rootView.findViewById(R.id.playerControl);
        if (imageBlur == null || image == null || playerView == null || playerControl == null) {
            throw new NullPointerException("Missing required view in item_post_image");
        }
        // A root of any class but ConstraintLayout throws ClassCastException here, after the child
        // check has passed.
        return new PostImageBinding((ConstraintLayout) rootView, imageBlur, image, playerView, playerControl);
    }
}
