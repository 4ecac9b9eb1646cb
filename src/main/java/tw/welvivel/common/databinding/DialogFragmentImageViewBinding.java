/*
 * Maps the views of the dialog_fragment_image_view layout onto typed fields, so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each view by id, checks that all eleven were found, and builds the binding
 * through the private constructor. bind can also be called on a root that was inflated elsewhere.
 * Once built, the binding keeps the same view objects and never looks them up again.
 */
package tw.welvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import tw.welvivel.miin.R;

/** Hand-written view binding for dialog_fragment_image_view.xml (ImageViewFragment: full-screen image or video). */
public final class DialogFragmentImageViewBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView backIcon;
    @NonNull public final ImageView coverImage;
    @NonNull public final ImageView imageBlur;
    @NonNull public final ImageView ivDownload;
    @NonNull public final ImageView ivShareControl;
    @NonNull public final ImageView playerControl;
    @NonNull public final ImageView playerSound;
    @NonNull public final PlayerView playerView;
    @NonNull public final Slider sbPosition;
    @NonNull public final TextView tvDuration;
    @NonNull public final TextView tvPosition;

    /**
     * Private, so every instance comes from bind after its null check has passed.
     */
    private DialogFragmentImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon, @NonNull ImageView coverImage, @NonNull ImageView imageBlur, @NonNull ImageView ivDownload, @NonNull ImageView ivShareControl, @NonNull ImageView playerControl, @NonNull ImageView playerSound, @NonNull PlayerView playerView, @NonNull Slider sbPosition, @NonNull TextView tvDuration, @NonNull TextView tvPosition) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.coverImage = coverImage;
        this.imageBlur = imageBlur;
        this.ivDownload = ivDownload;
        this.ivShareControl = ivShareControl;
        this.playerControl = playerControl;
        this.playerSound = playerSound;
        this.playerView = playerView;
        this.sbPosition = sbPosition;
        this.tvDuration = tvDuration;
        this.tvPosition = tvPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater builds no layout parameters for the root and the
        // caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are built for it. Attaching is
        // done by hand below, because inflating with attach set to true would return the parent,
        // while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.dialog_fragment_image_view, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentImageViewBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants, so an id anywhere in the tree is
        // found.
        ImageView backIcon = rootView.findViewById(R.id.backIcon);
        ImageView coverImage = rootView.findViewById(R.id.coverImage);
        ImageView imageBlur = rootView.findViewById(R.id.imageBlur);
        ImageView ivDownload = rootView.findViewById(R.id.ivDownload);
        ImageView ivShareControl = rootView.findViewById(R.id.ivShareControl);
        ImageView playerControl = rootView.findViewById(R.id.playerControl);
        ImageView playerSound = rootView.findViewById(R.id.playerSound);
        PlayerView playerView = rootView.findViewById(R.id.playerView);
        Slider sbPosition = rootView.findViewById(R.id.sbPosition);
        TextView tvDuration = rootView.findViewById(R.id.tvDuration);
        TextView tvPosition = rootView.findViewById(R.id.tvPosition);
        // Any missing id fails the whole bind at once, so the public fields never hold null.
        if (backIcon == null || coverImage == null || imageBlur == null || ivDownload == null || ivShareControl == null || playerControl == null || playerSound == null || playerView == null || sbPosition == null || tvDuration == null || tvPosition == null) {
            throw new NullPointerException("Missing required view in dialog_fragment_image_view");
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new DialogFragmentImageViewBinding((ConstraintLayout) rootView, backIcon, coverImage, imageBlur, ivDownload, ivShareControl, playerControl, playerSound, playerView, sbPosition, tvDuration, tvPosition);
    }
}
