/*
 * Groups the comment sheet's views into one holder of public final fields. It has no inflate or
 * bind method: whatever constructs it must find each view itself and pass them in constructor
 * order. getRoot returns the first argument. The constructor checks nothing, so a null argument
 * stays null in its field.
 */
package app.ui.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

/**
 * Binding for the comment sheet (fragment_dialog_comment). CommentDialogFragment.CommentBindingInflater
 * looks the views up itself and passes them in.
 */
public final class CommentBinding implements ViewBinding {
    /**
     * Public, unlike a generated binding's root, so callers can read it directly as a
     * ConstraintLayout as well as through getRoot.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout commentContainer;
    public final SocialAutoCompleteTextView commentInput;
    public final ConstraintLayout commentInputContainer;
    public final AppCompatImageView commentSend;
    public final AppCompatImageView emojiWord;
    public final ShapeableImageView ivAvatar;
    public final ImageView ivCamera;
    public final ImageView ivDeleteSelectedImage;
    public final ImageView ivPicker;
    public final ShapeableImageView ivSelectedImage;
    public final LinearLayout llEmptyComment;
    public final RecyclerView rvComment;
    public final AppCompatImageView talmeRen;
    public final View vBackground;
    public final View vDivider;
    public final View view5;

    /**
     * Takes 17 parameters in the same order as the fields. Several share a type (ImageView,
     * AppCompatImageView, View), so two swapped arguments of the same type still compile and end
     * up in the wrong fields.
     */
    public CommentBinding(ConstraintLayout rootView, ConstraintLayout commentContainer, SocialAutoCompleteTextView commentInput, ConstraintLayout commentInputContainer, AppCompatImageView commentSend, AppCompatImageView emojiWord, ShapeableImageView ivAvatar, ImageView ivCamera, ImageView ivDeleteSelectedImage, ImageView ivPicker, ShapeableImageView ivSelectedImage, LinearLayout llEmptyComment, RecyclerView rvComment, AppCompatImageView talmeRen, View vBackground, View vDivider, View view5) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
        this.commentInput = commentInput;
        this.commentInputContainer = commentInputContainer;
        this.commentSend = commentSend;
        this.emojiWord = emojiWord;
        this.ivAvatar = ivAvatar;
        this.ivCamera = ivCamera;
        this.ivDeleteSelectedImage = ivDeleteSelectedImage;
        this.ivPicker = ivPicker;
        this.ivSelectedImage = ivSelectedImage;
        this.llEmptyComment = llEmptyComment;
        this.rvComment = rvComment;
        this.talmeRen = talmeRen;
        this.vBackground = vBackground;
        this.vDivider = vDivider;
        this.view5 = view5;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor, widened to View as the
     * ViewBinding interface requires.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
