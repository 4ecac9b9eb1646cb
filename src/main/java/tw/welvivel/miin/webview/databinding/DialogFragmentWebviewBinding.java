/*
 * Gives typed access to an in-app web page dialog under a LinearLayout root: title and address
 * texts, a close icon, the WebView, and a control bar with back, forward, share, reload and more
 * icons. inflate creates a detached tree, adds it to the parent when asked, and passes it to bind.
 * bind looks each view up by id and passes the results straight to the private constructor.
 */
package tw.welvivel.miin.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Binding of dialog_fragment_webview.xml. */
public final class DialogFragmentWebviewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUrl;
    @NonNull public final ImageView ivClose;
    @NonNull public final WebView webView;
    @NonNull public final LinearLayout vController;
    @NonNull public final ImageView ivGoBack;
    @NonNull public final ImageView ivForward;
    @NonNull public final ImageView ivShare;
    @NonNull public final ImageView ivReload;
    @NonNull public final ImageView ivMore;

    private DialogFragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvUrl, @NonNull ImageView ivClose, @NonNull WebView webView, @NonNull LinearLayout vController, @NonNull ImageView ivGoBack, @NonNull ImageView ivForward, @NonNull ImageView ivShare, @NonNull ImageView ivReload, @NonNull ImageView ivMore) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvUrl = tvUrl;
        this.ivClose = ivClose;
        this.webView = webView;
        this.vController = vController;
        this.ivGoBack = ivGoBack;
        this.ivForward = ivForward;
        this.ivShare = ivShare;
        this.ivReload = ivReload;
        this.ivMore = ivMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless shorthand: no parent layout parameters and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout's own LinearLayout root; a given parent still
        // sets its layout parameters, and the root is added afterwards only if asked.
        View root = inflater.inflate(R.layout.dialog_fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWebviewBinding bind(@NonNull View rootView) {
        // Lookups are passed positionally; six ImageViews and two TextViews share types, so the
        // argument order must match the constructor. Casting throws ClassCastException if the root
        // is not a LinearLayout.
        return new DialogFragmentWebviewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.tvUrl),
                rootView.findViewById(R.id.ivClose),
                rootView.findViewById(R.id.webView),
                rootView.findViewById(R.id.vController),
                rootView.findViewById(R.id.ivGoBack),
                rootView.findViewById(R.id.ivForward),
                rootView.findViewById(R.id.ivShare),
                rootView.findViewById(R.id.ivReload),
                rootView.findViewById(R.id.ivMore));
    }
}
