/*
 * Binds item_story_player.xml, a ConstraintLayout root with three AppCompatImageView controls and
 * an ExoPlayer PlayerView. It is used both on its own through inflate and nested, when
 * StoryImageBinding.bind passes it the included player block; in both cases bind finds the four
 * children by id and throws if any is absent, so a built binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_story_player.xml. */
public final class StoryPlayerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView playerControl;
    @NonNull public final AppCompatImageView playerFullscreen;
    @NonNull public final AppCompatImageView playerSound;
    @NonNull public final PlayerView playerView;

    /**
     * Public, so a binding can be assembled from views already in hand, skipping the lookups and
     * checks in bind.
     */
    public StoryPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView playerControl, @NonNull AppCompatImageView playerFullscreen, @NonNull AppCompatImageView playerSound, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerControl = playerControl;
        this.playerFullscreen = playerFullscreen;
        this.playerSound = playerSound;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a non-null parent only supplies LayoutParams; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_story_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryPlayerBinding bind(@NonNull View rootView) {
        AppCompatImageView playerControl = rootView.findViewById(R.id.playerControl);
        AppCompatImageView playerFullscreen = rootView.findViewById(R.id.playerFullscreen);
        AppCompatImageView playerSound = rootView.findViewById(R.id.playerSound);
        PlayerView playerView = rootView.findViewById(R.id.playerView);
        // One combined check, so the message gives the layout but not the missing id; the root
        // cast after it throws ClassCastException for a root that is not a ConstraintLayout.
        if (playerControl == null || playerFullscreen == null || playerSound == null || playerView == null) {
            throw new NullPointerException("Missing required view in item_story_player");
        }
        return new StoryPlayerBinding((ConstraintLayout) rootView, playerControl, playerFullscreen, playerSound, playerView);
    }
}
