/*
 * Binds item_story_image.xml, a ConstraintLayout root with two AppCompatImageViews, a caption
 * TextView and an included player layout. bind resolves the included block by id and then binds it
 * with StoryPlayerBinding.bind, so one call yields these views and the nested player controls
 * together; a missing view at either level throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_story_image.xml. */
public final class StoryImageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView image;
    @NonNull public final AppCompatImageView imageBlur;
    @NonNull public final StoryPlayerBinding includeView;
    @NonNull public final TextView tvCaption;

    /**
     * Public so a caller holding the views, including an existing StoryPlayerBinding, can build
     * one without the lookups or checks in bind.
     */
    public StoryImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageBlur, @NonNull StoryPlayerBinding includeView, @NonNull TextView tvCaption) {
        this.rootView = rootView;
        this.image = image;
        this.imageBlur = imageBlur;
        this.includeView = includeView;
        this.tvCaption = tvCaption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_story_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryImageBinding bind(@NonNull View rootView) {
        AppCompatImageView image = rootView.findViewById(R.id.image);
        AppCompatImageView imageBlur = rootView.findViewById(R.id.imageBlur);
        // The included layout is looked up as a plain View because its type is settled by the
        // nested bind, which casts it to ConstraintLayout.
        View includeViewView = rootView.findViewById(R.id.includeView);
        TextView tvCaption = rootView.findViewById(R.id.tvCaption);
        if (image == null || imageBlur == null || includeViewView == null || tvCaption == null) {
            throw new NullPointerException("Missing required view in item_story_image");
        }
        // Runs after the null check so the nested bind never sees null; if the include lacks a
        // player child, the exception names item_story_player, not this layout.
        StoryPlayerBinding includeView = StoryPlayerBinding.bind(includeViewView);
        return new StoryImageBinding((ConstraintLayout) rootView, image, imageBlur, includeView, tvCaption);
    }
}
