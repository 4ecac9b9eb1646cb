/*
 * Holds typed references to the views of the fragment_chat_list layout, so a fragment can reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds each child by id, fails if any is absent, and builds an immutable holder.
 * bind can also be called directly on a root that is already inflated, as long as that root is a
 * LinearLayout.
 */
package app.ui.bindings;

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

/** Hand-written stand-in for the class the view-binding generator would write for fragment_chat_list.xml. */
public final class FragmentChatListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
     * plain View.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout toolbar;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView iconNewChat;
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivClear;
    @NonNull public final TextView tvCancel;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvChat;
    @NonNull public final ConstraintLayout clNoContent;

    private FragmentChatListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle, @NonNull ImageView iconNewChat, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull TextView tvCancel, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvChat, @NonNull ConstraintLayout clNoContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.iconNewChat = iconNewChat;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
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
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
        // attached, so the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so attaching happens only in the branch below;
        // a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
        // Passing true for attachToParent requires a non-null parent, because parent.addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatListBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants, so the ids may sit at any depth
        // in the layout.
        ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView iconNewChat = rootView.findViewById(R.id.iconNewChat);
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        ImageView ivClear = rootView.findViewById(R.id.ivClear);
        TextView tvCancel = rootView.findViewById(R.id.tvCancel);
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView rvChat = rootView.findViewById(R.id.rvChat);
        ConstraintLayout clNoContent = rootView.findViewById(R.id.clNoContent);
        // If any single id is absent, construction fails here with the layout's name, and no
        // half-filled binding is returned.
        if (toolbar == null || tvTitle == null || iconNewChat == null || etSearch == null || ivClear == null || tvCancel == null || refreshLayout == null || rvChat == null || clNoContent == null) {
            throw new NullPointerException("Missing required view in fragment_chat_list");
        }
        // The cast throws ClassCastException if the layout's root is anything other than a
        // LinearLayout.
        return new FragmentChatListBinding((LinearLayout) rootView, toolbar, tvTitle, iconNewChat, etSearch, ivClear, tvCancel, refreshLayout, rvChat, clNoContent);
    }
}
