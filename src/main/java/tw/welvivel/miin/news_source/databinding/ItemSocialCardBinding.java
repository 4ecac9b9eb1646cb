/*
 * Binds one item_social_card: the same logo, source name, time and title ids as the news card,
 * plus a comment count text, on a ConstraintLayout root. inflate creates the tree detached and
 * adds it to the parent if asked. bind looks up all five views before building the immutable
 * binding.
 */
package tw.welvivel.miin.news_source.databinding;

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

/** Hand-written binding for item_social_card.xml: one social source card. */
public final class ItemSocialCardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView logo;
    @NonNull public final TextView sourceName;
    @NonNull public final TextView timeInfo;
    @NonNull public final TextView title;
    /**
     * The one view beyond the news card's ids; bind fails if the commentCount id is absent, so a
     * news card layout cannot be bound through this class.
     */
    @NonNull public final TextView commentCount;

    private ItemSocialCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
                                  @NonNull TextView sourceName, @NonNull TextView timeInfo,
                                  @NonNull TextView title, @NonNull TextView commentCount) {
        this.rootView = rootView;
        this.logo = logo;
        this.sourceName = sourceName;
        this.timeInfo = timeInfo;
        this.title = title;
        this.commentCount = commentCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate form here; attachToParent true requires a non-null parent, and false leaves
     * adding the root to the caller.
     */
    @NonNull
    public static ItemSocialCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_social_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocialCardBinding bind(@NonNull View rootView) {
        ImageView logo = rootView.findViewById(R.id.logo);
        TextView sourceName = rootView.findViewById(R.id.sourceName);
        TextView timeInfo = rootView.findViewById(R.id.timeInfo);
        TextView title = rootView.findViewById(R.id.title);
        TextView commentCount = rootView.findViewById(R.id.commentCount);
        // One combined check after all five lookups: a single absent view rejects the card, and
        // the message names the layout, not the id.
        if (logo == null || sourceName == null || timeInfo == null || title == null || commentCount == null) {
            throw new NullPointerException("Missing required view in item_social_card");
        }
        // The cast requires a ConstraintLayout root element.
        return new ItemSocialCardBinding((ConstraintLayout) rootView, logo, sourceName, timeInfo, title, commentCount);
    }
}
