/*
 * Holds, in final fields, the views of the share search screen: a root LinearLayout, an
 * empty-state container, the search field, its clear icon, the chat list and a toolbar. It offers
 * no inflate or bind, so it can only be built through the public constructor with views already
 * found.
 */
package tw.welvivel.miin.story.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written stand-in for the class the view-binding generator would write for
 * share_search_dialog.xml. app/story/ShareSearchDialogInflater.kt inflates the layout, checks its
 * views and calls the constructor.
 */
public final class ShareSearchDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout clNoContent;
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivClear;
    @NonNull public final RecyclerView rvChat;
    @NonNull public final ConstraintLayout toolbar;

    /**
     * Stores each argument as given with no null or type check; clNoContent and toolbar share a
     * type, so their order must match.
     */
    public ShareSearchDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNoContent, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView rvChat, @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.clNoContent = clNoContent;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.rvChat = rvChat;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
