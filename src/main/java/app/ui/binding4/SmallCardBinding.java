/*
 * Inflates or wraps item_small_card_view_holder and exposes its views as final fields, with the
 * root reachable through both getRoot and rootLayout. Inflation goes through the three-argument
 * inflate, which never lets the inflater attach, adds the view to the parent itself when asked,
 * and then calls bind. bind checks the 16 child ids one at a time in field order and throws on the
 * first missing one. The private constructor therefore only ever receives non-null views.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tw.welvivel.miin.R;

/** Binding of item_small_card_view_holder.xml. */
public final class SmallCardBinding implements ViewBinding {
    /**
     * Set from the same root object as rootLayout, inside the constructor.
     */
    @NonNull private final ConstraintLayout rootView;
    /** The root itself, under the name the holders use. */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView avatar;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final ImageView ivMore;
    @NonNull public final ImageView ivReaction;
    /**
     * Typed TextView, and bind looks up llCommentCount with that same type. The view under this id
     * must be a TextView or a subclass of it, or bind throws ClassCastException.
     */
    @NonNull public final TextView llCommentCount;
    /**
     * The only LinearLayout field here. Its type must match the layout tag, just as it does for
     * the TextView and ImageView fields.
     */
    @NonNull public final LinearLayout llEmojis;
    @NonNull public final TextView llNewsCount;
    @NonNull public final TextView llSocialCount;
    @NonNull public final ImageView tag;
    @NonNull public final TextView tvCommentCount;
    @NonNull public final TextView tvEmojiCount;
    @NonNull public final TextView tvNewsCount;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvSocialCount;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;

    /**
     * Ten TextView and five ImageView parameters are matched by position only, so two swapped
     * arguments compile and fill each other's fields.
     */
    private SmallCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView ivGoldenV, @NonNull ImageView ivMore, @NonNull ImageView ivReaction, @NonNull TextView llCommentCount, @NonNull LinearLayout llEmojis, @NonNull TextView llNewsCount, @NonNull TextView llSocialCount, @NonNull ImageView tag, @NonNull TextView tvCommentCount, @NonNull TextView tvEmojiCount, @NonNull TextView tvNewsCount, @NonNull TextView tvNickName, @NonNull TextView tvSocialCount, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        // Copied from rootView rather than looked up, so this field can never be missing and needs
        // no check in bind.
        this.rootLayout = rootView;
        this.avatar = avatar;
        this.ivGoldenV = ivGoldenV;
        this.ivMore = ivMore;
        this.ivReaction = ivReaction;
        this.llCommentCount = llCommentCount;
        this.llEmojis = llEmojis;
        this.llNewsCount = llNewsCount;
        this.llSocialCount = llSocialCount;
        this.tag = tag;
        this.tvCommentCount = tvCommentCount;
        this.tvEmojiCount = tvEmojiCount;
        this.tvNewsCount = tvNewsCount;
        this.tvNickName = tvNickName;
        this.tvSocialCount = tvSocialCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same instance as rootLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the view is neither attached nor given LayoutParams derived from a
     * parent.
     */
    @NonNull
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is derived from parent != null, so a null parent gives (null, false) and a
     * real one gives (parent, true). The addView branch is never reached with null from here.
     */
    @NonNull
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, parent != null);
    }

    /**
     * Passing true with a null parent reaches parent.addView and throws NullPointerException. A
     * non-null parent is required whenever attachToParent is true.
     */
    @NonNull
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item root, which bind casts to
        // ConstraintLayout. The parent only shapes the LayoutParams.
        View root = inflater.inflate(R.layout.item_small_card_view_holder, parent, false);
        if (attachToParent) {
            // Attached by hand after inflation, so the returned root remains the item view rather
            // than parent.
            parent.addView(root);
        }
        // bind runs in both branches, and its root is the view inflated from
        // item_small_card_view_holder.
        return bind(root);
    }

    @NonNull
    public static SmallCardBinding bind(@NonNull View rootView) {
        // A single id variable is reused so that each exception message can name the id that was
        // just tried.
        int id;
        id = R.id.avatar;
        // The lookup covers descendants only; the root itself is never matched. A null result
        // means no descendant carries this id.
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            // Only the first missing id is reported. For example, if avatar and tvTitle were both
            // absent, the message would name avatar and tvTitle would never be looked up.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivGoldenV;
        ImageView ivGoldenV = ViewBindings.findChildViewById(rootView, id);
        if (ivGoldenV == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivMore;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivReaction;
        ImageView ivReaction = ViewBindings.findChildViewById(rootView, id);
        if (ivReaction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llCommentCount;
        TextView llCommentCount = ViewBindings.findChildViewById(rootView, id);
        if (llCommentCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llEmojis;
        // A LinearLayout here, not a TextView like the lookups on either side of it. The layout
        // tag must be LinearLayout or a subclass of it, or assigning the generic result throws
        // ClassCastException.
        LinearLayout llEmojis = ViewBindings.findChildViewById(rootView, id);
        if (llEmojis == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llNewsCount;
        TextView llNewsCount = ViewBindings.findChildViewById(rootView, id);
        if (llNewsCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llSocialCount;
        TextView llSocialCount = ViewBindings.findChildViewById(rootView, id);
        if (llSocialCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tag;
        ImageView tag = ViewBindings.findChildViewById(rootView, id);
        if (tag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvCommentCount;
        TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
        if (tvCommentCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvEmojiCount;
        TextView tvEmojiCount = ViewBindings.findChildViewById(rootView, id);
        if (tvEmojiCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvNewsCount;
        TextView tvNewsCount = ViewBindings.findChildViewById(rootView, id);
        if (tvNewsCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvNickName;
        TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
        if (tvNickName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvSocialCount;
        TextView tvSocialCount = ViewBindings.findChildViewById(rootView, id);
        if (tvSocialCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTime;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast happens after all 16 lookups. The constructor then stores this one cast root in
        // both rootView and rootLayout.
        return new SmallCardBinding((ConstraintLayout) rootView, avatar, ivGoldenV, ivMore, ivReaction, llCommentCount, llEmojis, llNewsCount, llSocialCount, tag, tvCommentCount, tvEmojiCount, tvNewsCount, tvNickName, tvSocialCount, tvTime, tvTitle);
    }
}
