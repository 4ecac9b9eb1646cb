/*
 * Binds a news row made of a source logo, source name, time info and title under a
 * constraint-layout root. inflate creates the row with the parent's layout params, attaches it if
 * asked and passes it to bind. bind finds all four views and throws if any is missing. The
 * constructor is public, so code that already holds the views can build a binding without going
 * through bind.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_news.xml. */
public final class ItemNewsBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView logo;
    @NonNull public final AppCompatTextView sourceName;
    @NonNull public final AppCompatTextView timeInfo;
    @NonNull public final AppCompatTextView title;

    public ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView logo, @NonNull AppCompatTextView sourceName, @NonNull AppCompatTextView timeInfo, @NonNull AppCompatTextView title) {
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
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsBinding bind(@NonNull View rootView) {
        AppCompatImageView logo = rootView.findViewById(R.id.logo);
        AppCompatTextView sourceName = rootView.findViewById(R.id.sourceName);
        AppCompatTextView timeInfo = rootView.findViewById(R.id.timeInfo);
        AppCompatTextView title = rootView.findViewById(R.id.title);
        // A missing view raises NullPointerException naming the layout, not the view. The whole
        // row is rejected at bind time rather than failing later when a field is read.
        if (logo == null || sourceName == null || timeInfo == null || title == null) {
            throw new NullPointerException("Missing required view in item_news");
        }
        return new ItemNewsBinding((ConstraintLayout) rootView, logo, sourceName, timeInfo, title);
    }
}
