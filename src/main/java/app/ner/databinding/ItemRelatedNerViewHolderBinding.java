/*
 * Holds the three views of one related-entity card: the card as the root, its cover image and the
 * entity's name, so a holder can reach them by field.
 */
package app.ner.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class ItemRelatedNerViewHolderBinding implements ViewBinding {
    @NonNull private final MaterialCardView rootView;
    @NonNull public final ShapeableImageView ivCover;
    @NonNull public final TextView tvNerName;

    /**
     * Every argument is marked non-null and kept as given; the root stays private and is reached
     * only through getRoot.
     */
    public ItemRelatedNerViewHolderBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView ivCover, @NonNull TextView tvNerName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvNerName = tvNerName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
