/*
 * Holds typed references to the seventeen child views of the R.layout.post_detail layout, plus its
 * LinearLayout root. Both inflate overloads funnel into the three-argument one. That overload
 * inflates the layout, attaches the root only on request, and hands it to bind. bind fills every
 * field in a single constructor call, and the fields stay fixed for the life of the binding.
 */
package app.binding.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import tw.welvivel.miin.R;

/** Binding of post_detail.xml. */
public final class PostDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root view to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final LinearLayout indexContainer;
    @NonNull public final TextView indexText;
    @NonNull public final ImageView iconDeletePhoto;
    @NonNull public final EditText editText;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvDuration;
    @NonNull public final FrameLayout playerLayout;
    @NonNull public final LinearLayout speedContainer;
    @NonNull public final TextView tvSpeed05;
    @NonNull public final TextView tvSpeed075;
    @NonNull public final TextView tvSpeed1;
    @NonNull public final TextView tvSpeed125;
    @NonNull public final TextView tvSpeed15;
    @NonNull public final TextView mention;
    @NonNull public final TextView hashtag;
    @NonNull public final LinearLayout bottomContainer;

    /**
     * Private, so instances come only from bind, which must pass the views in exactly this
     * parameter order.
     */
    private PostDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout indexContainer, @NonNull TextView indexText, @NonNull ImageView iconDeletePhoto, @NonNull EditText editText, @NonNull TextView tvContent, @NonNull TextView tvDuration, @NonNull FrameLayout playerLayout, @NonNull LinearLayout speedContainer, @NonNull TextView tvSpeed05, @NonNull TextView tvSpeed075, @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed125, @NonNull TextView tvSpeed15, @NonNull TextView mention, @NonNull TextView hashtag, @NonNull LinearLayout bottomContainer) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indexContainer = indexContainer;
        this.indexText = indexText;
        this.iconDeletePhoto = iconDeletePhoto;
        this.editText = editText;
        this.tvContent = tvContent;
        this.tvDuration = tvDuration;
        this.playerLayout = playerLayout;
        this.speedContainer = speedContainer;
        this.tvSpeed05 = tvSpeed05;
        this.tvSpeed075 = tvSpeed075;
        this.tvSpeed1 = tvSpeed1;
        this.tvSpeed125 = tvSpeed125;
        this.tvSpeed15 = tvSpeed15;
        this.mention = mention;
        this.hashtag = hashtag;
        this.bottomContainer = bottomContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached view with no parent layout parameters; the caller must add it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root, which bind
        // needs, while parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.post_detail, parent, false);
        // Attaching by hand requires a non-null parent whenever attachToParent is true; a null
        // parent then throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostDetailBinding bind(@NonNull View rootView) {
        // Each findViewById call takes its generic return type from the matching constructor
        // parameter. A view found under an id but of another class therefore fails with
        // ClassCastException here. Argument order matters: several neighbouring parameters are all
        // TextView, so swapping two of them would still compile but bind the wrong views.
        return new PostDetailBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.viewPager),
                rootView.findViewById(R.id.indexContainer),
                rootView.findViewById(R.id.indexText),
                rootView.findViewById(R.id.iconDeletePhoto),
                rootView.findViewById(R.id.editText),
                rootView.findViewById(R.id.tvContent),
                rootView.findViewById(R.id.tvDuration),
                rootView.findViewById(R.id.playerLayout),
                rootView.findViewById(R.id.speedContainer),
                rootView.findViewById(R.id.tvSpeed05),
                rootView.findViewById(R.id.tvSpeed075),
                rootView.findViewById(R.id.tvSpeed1),
                rootView.findViewById(R.id.tvSpeed125),
                rootView.findViewById(R.id.tvSpeed15),
                rootView.findViewById(R.id.mention),
                rootView.findViewById(R.id.hashtag),
                rootView.findViewById(R.id.bottomContainer));
    }
}
