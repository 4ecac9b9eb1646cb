/*
 * Holds the MaterialCardView root of item_similar_story_view_holder.xml and its eight required
 * child views. inflate builds the tree and hands the root to bind, which looks up every child by
 * id and refuses the whole binding if any is absent, so every field of a built binding is set. The
 * public constructor takes views a caller already holds and does no checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_similar_story_view_holder.xml. */
public final class SimilarStoryBinding implements ViewBinding {
    @NonNull private final MaterialCardView rootView;
    @NonNull public final ImageView ivCollab;
    @NonNull public final ImageView ivCover;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final ImageView ivTrendLevel;
    @NonNull public final LinearLayout llCensored;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;

    public SimilarStoryBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCollab, @NonNull ImageView ivCover, @NonNull ImageView ivGoldenV, @NonNull ImageView ivTrendLevel, @NonNull LinearLayout llCensored, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCollab = ivCollab;
        this.ivCover = ivCover;
        this.ivGoldenV = ivGoldenV;
        this.ivTrendLevel = ivTrendLevel;
        this.llCensored = llCensored;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilarStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes yield no LayoutParams until it is
        // added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimilarStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so a given parent only supplies LayoutParams; addView below does
        // the attaching, which throws with a null parent.
        View root = inflater.inflate(R.layout.item_similar_story_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimilarStoryBinding bind(@NonNull View rootView) {
        // findViewById also matches rootView itself, unlike ViewBindings.findChildViewById used by
        // the feed bindings.
        ImageView ivCollab = rootView.findViewById(R.id.ivCollab);
        ImageView ivCover = rootView.findViewById(R.id.ivCover);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        ImageView ivTrendLevel = rootView.findViewById(R.id.ivTrendLevel);
        LinearLayout llCensored = rootView.findViewById(R.id.llCensored);
        TextView tvName = rootView.findViewById(R.id.tvName);
        TextView tvTime = rootView.findViewById(R.id.tvTime);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // All eight lookups run before one combined check, so the message does not say which id is
        // missing; a wrong root type fails later as a ClassCastException at the cast below.
        if (ivCollab == null || ivCover == null || ivGoldenV == null || ivTrendLevel == null || llCensored == null || tvName == null || tvTime == null || tvTitle == null) {
            throw new NullPointerException("Missing required view in item_similar_story_view_holder");
        }
        return new SimilarStoryBinding((MaterialCardView) rootView, ivCollab, ivCover, ivGoldenV, ivTrendLevel, llCensored, tvName, tvTime, tvTitle);
    }
}
