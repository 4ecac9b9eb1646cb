/*
 * Binds item_small_card_upload.xml, a LinearLayout root with a TextView, two Buttons, a
 * ProgressBar and two ImageViews, all required. The inflate overloads all end in bind, which
 * resolves each child under the root one id at a time and throws at the first absent one with that
 * id's resource name, so a returned binding holds no null field.
 */
package app.binding.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tw.welvivel.miin.R;

/** Binding of item_small_card_upload.xml. */
public final class PublishItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView statusText;
    @NonNull public final Button retryButton;
    @NonNull public final Button closeButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ImageView ivMore;
    @NonNull public final ImageView ivRepost;

    private PublishItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull Button retryButton, @NonNull Button closeButton, @NonNull ProgressBar progressBar, @NonNull ImageView ivMore, @NonNull ImageView ivRepost) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.ivMore = ivMore;
        this.ivRepost = ivRepost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A non-null parent means attach; a null one inflates detached, the same as the
        // one-argument form.
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static PublishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching is left to addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_small_card_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishItemBinding bind(@NonNull View rootView) {
        // Holds the id being resolved so each failure message names exactly that resource; for
        // example, a layout without the retry button fails with a name ending in id/retryButton.
        int id;
        id = R.id.statusText;
        // Looks only below rootView, never at rootView itself, so the root's own id cannot satisfy
        // any of these lookups.
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.retryButton;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.closeButton;
        Button closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progressBar;
        // A view with this id that is not a ProgressBar escapes the null check and fails with
        // ClassCastException at this assignment.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivMore;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivRepost;
        ImageView ivRepost = ViewBindings.findChildViewById(rootView, id);
        if (ivRepost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all six children resolved; the LinearLayout cast then fails with
        // ClassCastException for any other root type.
        return new PublishItemBinding((LinearLayout) rootView, statusText, retryButton, closeButton, progressBar, ivMore, ivRepost);
    }
}
