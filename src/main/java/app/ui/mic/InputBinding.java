/*
 * Bundles the views of a text input row, from the edit field and its clear button to a Lottie
 * animation and a counter, under a LinearLayout root that getRoot returns. With no inflate or bind
 * here, the caller finds each view and supplies it. The constructor only stores the references in
 * final fields, so the set is fixed for the binding's lifetime.
 */
package app.ui.mic;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public final class InputBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText input;
    public final Group group;
    public final AppCompatImageView clearButton;
    public final ImageView icon;
    public final LottieAnimationView animation;
    public final FrameLayout container;
    public final TextView hint;
    public final AppCompatTextView label;
    public final TextView counter;
    public final View divider;

    public InputBinding(LinearLayout rootView, TextInputEditText input, Group group,
        AppCompatImageView clearButton, ImageView icon, LottieAnimationView animation,
        FrameLayout container, TextView hint, AppCompatTextView label, TextView counter,
        View divider
    ) {
        // Arguments are stored exactly as passed, so a caller must supply views positionally to
        // match the eleven parameters.
        this.rootView = rootView;
        this.input = input;
        this.group = group;
        this.clearButton = clearButton;
        this.icon = icon;
        this.animation = animation;
        this.container = container;
        this.hint = hint;
        this.label = label;
        this.counter = counter;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
