/*
 * Binds one item_news_card row: a logo image plus source name, time and title texts on a
 * ConstraintLayout root. The inflate overloads reduce to one that inflates detached and then calls
 * bind. bind verifies each view in a fixed order and reports the first absent id by its resource
 * name. Instances hold one inflated row and never change after construction.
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
import androidx.viewbinding.ViewBindings;
import tw.welvivel.miin.R;

/** Binding of item_news_card.xml. */
public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView logo;
    @NonNull public final TextView sourceName;
    @NonNull public final TextView timeInfo;
    @NonNull public final TextView title;

    private ItemNewsCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo, @NonNull TextView sourceName, @NonNull TextView timeInfo, @NonNull TextView title) {
        this.rootView = rootView;
        this.logo = logo;
        this.sourceName = sourceName;
        this.timeInfo = timeInfo;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a non-null parent this attaches the root at once. A caller that lets a container such
     * as RecyclerView add the row itself should use the three-argument form with false, so the row
     * is not added twice.
     */
    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the row root; the parent, if any, still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.item_news_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsCardBinding bind(@NonNull View rootView) {
        // One id variable drives both the lookup and the error text. For example, if timeInfo is
        // absent, logo and sourceName pass, the exception names the timeInfo resource, and the
        // title lookup never runs.
        int id;
        id = R.id.logo;
        // findChildViewById searches beneath the root only, so the root's own id cannot satisfy
        // this lookup.
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sourceName;
        TextView sourceName = ViewBindings.findChildViewById(rootView, id);
        if (sourceName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.timeInfo;
        TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
        if (timeInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all four views exist; the cast needs a ConstraintLayout root element.
        return new ItemNewsCardBinding((ConstraintLayout) rootView, logo, sourceName, timeInfo, title);
    }
}
