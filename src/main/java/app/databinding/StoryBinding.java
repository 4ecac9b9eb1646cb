/*
 * Gives typed access to the item_story__app_databinding layout: a ConstraintLayout root and
 * fourteen children, among them FrameLayouts, LinearLayouts, TextViews, ImageViews and two Lottie
 * animation views. Callers either inflate through one of the two inflate overloads, both ending in
 * bind, or pass an already inflated root to bind. bind looks up every child by id and throws
 * NullPointerException if any lookup came back null. It then casts the root and builds the holder
 * through the private constructor, so no instance exists with a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_story__app_databinding.xml. */
public final class StoryBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, unlike the children, which are public final fields.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FrameLayout storyImageSection;
    @NonNull public final FrameLayout indexContainer;
    @NonNull public final TextView pageCount;
    @NonNull public final FrameLayout flCensored;
    @NonNull public final ImageView ivCensored;
    @NonNull public final LinearLayout llExpanded;
    @NonNull public final LinearLayout storyTextContentWrapper;
    @NonNull public final LinearLayout translateLayout;
    @NonNull public final TextView translateText;
    @NonNull public final TextView translateShowHint;
    @NonNull public final TextView translateHideHint;
    @NonNull public final ImageView statusIcon;
    @NonNull public final LottieAnimationView statusAnimation;
    @NonNull public final LottieAnimationView audioAnimation;

    private StoryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout storyImageSection, @NonNull FrameLayout indexContainer, @NonNull TextView pageCount, @NonNull FrameLayout flCensored, @NonNull ImageView ivCensored, @NonNull LinearLayout llExpanded, @NonNull LinearLayout storyTextContentWrapper, @NonNull LinearLayout translateLayout, @NonNull TextView translateText, @NonNull TextView translateShowHint, @NonNull TextView translateHideHint, @NonNull ImageView statusIcon, @NonNull LottieAnimationView statusAnimation, @NonNull LottieAnimationView audioAnimation) {
        this.rootView = rootView;
        this.storyImageSection = storyImageSection;
        this.indexContainer = indexContainer;
        this.pageCount = pageCount;
        this.flCensored = flCensored;
        this.ivCensored = ivCensored;
        this.llExpanded = llExpanded;
        this.storyTextContentWrapper = storyTextContentWrapper;
        this.translateLayout = translateLayout;
        this.translateText = translateText;
        this.translateShowHint = translateShowHint;
        this.translateHideHint = translateHideHint;
        this.statusIcon = statusIcon;
        this.statusAnimation = statusAnimation;
        this.audioAnimation = audioAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams. Attach stays false so the inflater
        // returns this layout's root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.item_story__app_databinding, parent, false);
        // attachToParent true with a null parent throws here, since addView is called on the
        // parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryBinding bind(@NonNull View rootView) {
        // Each findViewById searches the root's subtree and returns null on a missing id. No check
        // runs between lookups, so all fourteen run before the combined check below.
        FrameLayout storyImageSection = rootView.findViewById(R.id.storyImageSection);
        FrameLayout indexContainer = rootView.findViewById(R.id.indexContainer);
        TextView pageCount = rootView.findViewById(R.id.pageCount);
        FrameLayout flCensored = rootView.findViewById(R.id.flCensored);
        ImageView ivCensored = rootView.findViewById(R.id.ivCensored);
        LinearLayout llExpanded = rootView.findViewById(R.id.llExpanded);
        LinearLayout storyTextContentWrapper = rootView.findViewById(R.id.storyTextContentWrapper);
        LinearLayout translateLayout = rootView.findViewById(R.id.translateLayout);
        TextView translateText = rootView.findViewById(R.id.translateText);
        TextView translateShowHint = rootView.findViewById(R.id.translateShowHint);
        TextView translateHideHint = rootView.findViewById(R.id.translateHideHint);
        ImageView statusIcon = rootView.findViewById(R.id.statusIcon);
        LottieAnimationView statusAnimation = rootView.findViewById(R.id.statusAnimation);
        LottieAnimationView audioAnimation = rootView.findViewById(R.id.audioAnimation);
        // For example, a layout that lacks translateHideHint passes thirteen lookups and gets null
        // for that one. It then throws here with a message naming the layout but not the id.
        if (storyImageSection == null || indexContainer == null || pageCount == null || flCensored == null || ivCensored == null || llExpanded == null || storyTextContentWrapper == null || translateLayout == null || translateText == null || translateShowHint == null || translateHideHint == null || statusIcon == null || statusAnimation == null || audioAnimation == null) {
            throw new NullPointerException("Missing required view in item_story__app_databinding");
        }
        // The cast requires a ConstraintLayout root element; any other root throws
        // ClassCastException here even with every child present.
        return new StoryBinding((ConstraintLayout) rootView, storyImageSection, indexContainer, pageCount, flCensored, ivCensored, llExpanded, storyTextContentWrapper, translateLayout, translateText, translateShowHint, translateHideHint, statusIcon, statusAnimation, audioAnimation);
    }
}
