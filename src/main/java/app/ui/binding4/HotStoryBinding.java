/*
 * Inflates or wraps the item_hot_with_picture_animated layout and exposes its views as final
 * fields. Every inflate overload ends in the three-argument form, which inflates without
 * attaching, adds the result to the parent only when asked, and hands the root to bind. bind looks
 * up each child by id in field order and throws NullPointerException naming the first id it cannot
 * find. Only then does it build the binding through the private constructor, so every instance has
 * all 23 child views set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import tw.welvivel.miin.R;

/** Binding of item_hot_with_picture_animated.xml. */
public final class HotStoryBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, and it is reachable only through
     * getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView audioIcon;
    @NonNull public final ImageView avatar;
    @NonNull public final ConstraintLayout container;
    /**
     * A Group is a ConstraintLayout helper, not a parent: it references sibling views by id, and
     * changing its visibility changes theirs.
     */
    @NonNull public final Group groupComment;
    @NonNull public final ImageView ivComment;
    @NonNull public final ImageView ivCommentGoldenV;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final ImageView ivNews;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivShare;
    @NonNull public final ImageView ivSocial;
    @NonNull public final LinearLayout llEmojiContainer;
    /**
     * Typed ShapeableImageView rather than ImageView, so callers can use its shape API without a
     * cast. The layout must hold that class, or a subclass of it, under this id.
     */
    @NonNull public final ShapeableImageView storyImage;
    @NonNull public final ImageView tag;
    @NonNull public final TextView title;
    @NonNull public final TextView tvComment;
    @NonNull public final TextView tvCommentCount;
    @NonNull public final TextView tvCommentUserName;
    @NonNull public final TextView tvEmojiCount;
    @NonNull public final TextView tvNewsCount;
    @NonNull public final TextView tvSocialCount;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView username;

    /**
     * Private, so bind is the only way to get an instance. It receives views that have already
     * been checked and only stores them.
     */
    private HotStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioIcon, @NonNull ImageView avatar, @NonNull ConstraintLayout container, @NonNull Group groupComment, @NonNull ImageView ivComment, @NonNull ImageView ivCommentGoldenV, @NonNull ImageView ivGoldenV, @NonNull ImageView ivNews, @NonNull ImageView ivPlay, @NonNull ImageView ivShare, @NonNull ImageView ivSocial, @NonNull LinearLayout llEmojiContainer, @NonNull ShapeableImageView storyImage, @NonNull ImageView tag, @NonNull TextView title, @NonNull TextView tvComment, @NonNull TextView tvCommentCount, @NonNull TextView tvCommentUserName, @NonNull TextView tvEmojiCount, @NonNull TextView tvNewsCount, @NonNull TextView tvSocialCount, @NonNull TextView tvTime, @NonNull TextView username) {
        this.rootView = rootView;
        this.audioIcon = audioIcon;
        this.avatar = avatar;
        this.container = container;
        this.groupComment = groupComment;
        this.ivComment = ivComment;
        this.ivCommentGoldenV = ivCommentGoldenV;
        this.ivGoldenV = ivGoldenV;
        this.ivNews = ivNews;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.ivSocial = ivSocial;
        this.llEmojiContainer = llEmojiContainer;
        this.storyImage = storyImage;
        this.tag = tag;
        this.title = title;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentUserName = tvCommentUserName;
        this.tvEmojiCount = tvEmojiCount;
        this.tvNewsCount = tvNewsCount;
        this.tvSocialCount = tvSocialCount;
        this.tvTime = tvTime;
        this.username = username;
    }

    /**
     * Covariant override that returns ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container from which to build LayoutParams for the
     * XML root, so whichever container later adds this view supplies its own.
     */
    @NonNull
    public static HotStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches exactly when a parent is given: null becomes (null, false) and a ViewGroup becomes
     * (parent, true). The three-argument form therefore never calls addView on null from here.
     */
    @NonNull
    public static HotStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, parent != null);
    }

    /**
     * Precondition: attachToParent true needs a non-null parent, because parent.addView is called.
     * With a null parent that call throws NullPointerException before bind runs.
     */
    @NonNull
    public static HotStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the inflater returns the layout's own root rather
        // than parent, and bind needs that root. The parent is still passed so that the inflater
        // can build matching LayoutParams.
        View root = inflater.inflate(R.layout.item_hot_with_picture_animated, parent, false);
        if (attachToParent) {
            // Added by hand after inflation, so the returned view stays the item root and keeps
            // the LayoutParams built from parent.
            parent.addView(root);
        }
        // The result's root is the inflated item view, never parent, whichever branch ran above.
        return bind(root);
    }

    @NonNull
    public static HotStoryBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each throw reports, through
        // getResourceName, the id that has just failed.
        int id;
        id = R.id.audioIcon;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when none matches. The generic result is cast to the declared type on assignment,
        // so a view of another class under this id throws ClassCastException.
        ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
        if (audioIcon == null) {
            // The failure is reported as NullPointerException carrying the full resource name in
            // package:type/entry form. It stops at the first missing view, so the ids after it are
            // not checked at all.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.groupComment;
        Group groupComment = ViewBindings.findChildViewById(rootView, id);
        if (groupComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivComment;
        ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
        if (ivComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivCommentGoldenV;
        ImageView ivCommentGoldenV = ViewBindings.findChildViewById(rootView, id);
        if (ivCommentGoldenV == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivGoldenV;
        ImageView ivGoldenV = ViewBindings.findChildViewById(rootView, id);
        if (ivGoldenV == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivNews;
        ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
        if (ivNews == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivPlay;
        ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
        if (ivPlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivShare;
        ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
        if (ivShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivSocial;
        ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
        if (ivSocial == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llEmojiContainer;
        // Typed LinearLayout to match the layout. If the XML tag changes to another ViewGroup
        // class, this local variable, the field and the constructor parameter must change with it,
        // or the assignment throws ClassCastException.
        LinearLayout llEmojiContainer = ViewBindings.findChildViewById(rootView, id);
        if (llEmojiContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.storyImage;
        ShapeableImageView storyImage = ViewBindings.findChildViewById(rootView, id);
        if (storyImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tag;
        ImageView tag = ViewBindings.findChildViewById(rootView, id);
        if (tag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvComment;
        TextView tvComment = ViewBindings.findChildViewById(rootView, id);
        if (tvComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvCommentCount;
        TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
        if (tvCommentCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvCommentUserName;
        TextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
        if (tvCommentUserName == null) {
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
        id = R.id.username;
        TextView username = ViewBindings.findChildViewById(rootView, id);
        if (username == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast comes last: a root that is not a ConstraintLayout throws
        // ClassCastException only after all 23 lookups have succeeded. Ten ImageView and nine
        // TextView arguments are matched to the constructor by position, so a swap compiles and
        // binds the wrong field.
        return new HotStoryBinding((ConstraintLayout) rootView, audioIcon, avatar, container, groupComment, ivComment, ivCommentGoldenV, ivGoldenV, ivNews, ivPlay, ivShare, ivSocial, llEmojiContainer, storyImage, tag, title, tvComment, tvCommentCount, tvCommentUserName, tvEmojiCount, tvNewsCount, tvSocialCount, tvTime, username);
    }
}
