/*
 * Binds item_title, a ConstraintLayout holding a count text and a label text. Both inflate forms
 * end in bind, which requires both views before building the immutable binding.
 */
package tw.welvivel.miin.news_source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tw.welvivel.miin.R;

/** Hand-written binding for item_title.xml: the count header of a source page list. */
public final class ItemTitleBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView count;
    @NonNull public final TextView label;

    private ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count, @NonNull TextView label) {
        this.rootView = rootView;
        this.count = count;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike the two-argument inflate in the news source page and news card bindings, this one
     * never attaches. The parent only supplies layout params, and the caller or container adds the
     * view.
     */
    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        TextView count = rootView.findViewById(R.id.count);
        TextView label = rootView.findViewById(R.id.label);
        // Either view missing fails the bind; the message names the layout only.
        if (count == null || label == null) {
            throw new NullPointerException("Missing required view in item_title");
        }
        return new ItemTitleBinding((ConstraintLayout) rootView, count, label);
    }
}
