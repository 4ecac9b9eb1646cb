/*
 * Gives typed access to the eight views of fragment_new_chat_list, which sit under a LinearLayout
 * root. The two inflate overloads inflate the layout and pass its root to bind, and bind also
 * works on a root inflated by other code. bind looks up each id, rejects the tree if one is
 * absent, and only then calls the private constructor, so a built binding holds all eight views.
 */
package tw.welvivel.miin.chat_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_new_chat_list.xml. */
public final class FragmentNewChatListBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivClear;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvChat;
    @NonNull public final ConstraintLayout clNoContent;

    /**
     * Reachable only from bind, which has already checked every argument for null.
     */
    private FragmentNewChatListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull ImageView iconBack, @NonNull TextView tvTitle, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvChat, @NonNull ConstraintLayout clNoContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.refreshLayout = refreshLayout;
        this.rvChat = rvChat;
        this.clNoContent = clNoContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root's XML layout
        // parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is this layout's root, which bind
        // expects, even when a parent is given.
        View root = inflater.inflate(R.layout.fragment_new_chat_list, parent, false);
        if (attachToParent) {
            // Runs only when asked to attach; a null parent here throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewChatListBinding bind(@NonNull View rootView) {
        ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        ImageView ivClear = rootView.findViewById(R.id.ivClear);
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView rvChat = rootView.findViewById(R.id.rvChat);
        ConstraintLayout clNoContent = rootView.findViewById(R.id.clNoContent);
        // The check runs after all lookups, so a failure names only the layout, not which id was
        // missing.
        if (toolbar == null || iconBack == null || tvTitle == null || etSearch == null || ivClear == null || refreshLayout == null || rvChat == null || clNoContent == null) {
            throw new NullPointerException("Missing required view in fragment_new_chat_list");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentNewChatListBinding((LinearLayout) rootView, toolbar, iconBack, tvTitle, etSearch, ivClear, refreshLayout, rvChat, clNoContent);
    }
}
