/*
 * Holds a MaterialCardView root and seven child views for callers that resolve the views
 * themselves. It has no inflate or bind, so it is filled only through its public constructor, and
 * getRoot exposes the otherwise private root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** Hand-written stand-in for the class the view-binding generator would write for item_fact_check_view_holder.xml. */
public final class ItemFactCheckViewHolderBinding implements ViewBinding {
    @NonNull private final MaterialCardView rootView;
    @NonNull public final MaterialCardView card;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvFrom;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUrl;
    @NonNull public final View view4;

    public ItemFactCheckViewHolderBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull ImageView ivIcon, @NonNull TextView tvFrom, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUrl, @NonNull View view4) {
        this.rootView = rootView;
        this.card = card;
        this.ivIcon = ivIcon;
        this.tvFrom = tvFrom;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUrl = tvUrl;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
