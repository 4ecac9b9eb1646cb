/*
 * Gives typed access to the share sheet's views: a background container, a chat list, a search
 * bar, a comment input row with its send control, and three action rows each with its icon.
 * inflate, with or without a parent, produces a detached tree, adds it to the parent when asked
 * and passes it to bind. bind looks each view up by id, rejects the tree if any is missing, and
 * otherwise stores them with the MotionLayout root in final fields.
 */
package tw.welvivel.miin.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for share_dialog.xml. */
public final class ShareDialogBinding implements ViewBinding {
    /**
     * Kept private and typed as MotionLayout so getRoot can return it without a cast; the
     * constructor is private and only bind calls it, so this is set only from the view given to
     * bind.
     */
    @NonNull private final MotionLayout rootView;
    @NonNull public final ConstraintLayout backgroundContainer;
    @NonNull public final RecyclerView rvChatroom;
    @NonNull public final LinearLayout llSearchBar;
    @NonNull public final LinearLayout llInput;
    @NonNull public final EditText commentInput;
    @NonNull public final LinearLayout llSend;
    @NonNull public final View divider2;
    @NonNull public final LinearLayout llShareToMiin;
    @NonNull public final ImageView ivShareToMiin;
    @NonNull public final LinearLayout llShareToOther;
    @NonNull public final ImageView ivShareToOther;
    @NonNull public final LinearLayout llCancel;
    @NonNull public final ImageView ivCancel;

    private ShareDialogBinding(@NonNull MotionLayout rootView, @NonNull ConstraintLayout backgroundContainer, @NonNull RecyclerView rvChatroom, @NonNull LinearLayout llSearchBar, @NonNull LinearLayout llInput, @NonNull EditText commentInput, @NonNull LinearLayout llSend, @NonNull View divider2, @NonNull LinearLayout llShareToMiin, @NonNull ImageView ivShareToMiin, @NonNull LinearLayout llShareToOther, @NonNull ImageView ivShareToOther, @NonNull LinearLayout llCancel, @NonNull ImageView ivCancel) {
        this.rootView = rootView;
        this.backgroundContainer = backgroundContainer;
        this.rvChatroom = rvChatroom;
        this.llSearchBar = llSearchBar;
        this.llInput = llInput;
        this.commentInput = commentInput;
        this.llSend = llSend;
        this.divider2 = divider2;
        this.llShareToMiin = llShareToMiin;
        this.ivShareToMiin = ivShareToMiin;
        this.llShareToOther = llShareToOther;
        this.ivShareToOther = ivShareToOther;
        this.llCancel = llCancel;
        this.ivCancel = ivCancel;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no parent: no layout parameters come from a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root instead of the parent, which bind needs
        // to cast to MotionLayout; with attachToParent true the root is then added to the parent
        // as its last child.
        View root = inflater.inflate(R.layout.share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // Each lookup searches the root's subtree by id and yields null when the id is absent;
        // results are collected first and checked together below.
        ConstraintLayout backgroundContainer = rootView.findViewById(R.id.backgroundContainer);
        RecyclerView rvChatroom = rootView.findViewById(R.id.rvChatroom);
        LinearLayout llSearchBar = rootView.findViewById(R.id.llSearchBar);
        LinearLayout llInput = rootView.findViewById(R.id.llInput);
        EditText commentInput = rootView.findViewById(R.id.commentInput);
        LinearLayout llSend = rootView.findViewById(R.id.llSend);
        View divider2 = rootView.findViewById(R.id.divider2);
        LinearLayout llShareToMiin = rootView.findViewById(R.id.llShareToMiin);
        ImageView ivShareToMiin = rootView.findViewById(R.id.ivShareToMiin);
        LinearLayout llShareToOther = rootView.findViewById(R.id.llShareToOther);
        ImageView ivShareToOther = rootView.findViewById(R.id.ivShareToOther);
        LinearLayout llCancel = rootView.findViewById(R.id.llCancel);
        ImageView ivCancel = rootView.findViewById(R.id.ivCancel);
        // Any one missing view of the thirteen rejects the whole tree, so no binding ever holds a
        // null field; the message names the layout, not the view.
        if (backgroundContainer == null || rvChatroom == null || llSearchBar == null || llInput == null || commentInput == null || llSend == null || divider2 == null || llShareToMiin == null || ivShareToMiin == null || llShareToOther == null || ivShareToOther == null || llCancel == null || ivCancel == null) {
            throw new NullPointerException("Missing required view in share_dialog");
        }
        // Arguments follow the constructor's order; several share a type (LinearLayout,
        // ImageView), so swapping two would still compile but wire the wrong views. The cast
        // throws ClassCastException if the root is not a MotionLayout.
        return new ShareDialogBinding((MotionLayout) rootView, backgroundContainer, rvChatroom, llSearchBar, llInput, commentInput, llSend, divider2, llShareToMiin, ivShareToMiin, llShareToOther, ivShareToOther, llCancel, ivCancel);
    }
}
