/*
 * Inflates the tutorial_step_1 layout and wraps its root ConstraintLayout as a view binding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import tw.welvivel.miin.R;

public final class TutorialStepBinding implements ViewBinding {

    public final ConstraintLayout root;

    public TutorialStepBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
     * must add the root itself. A null result throws with the message rootView, and a root that is
     * not a ConstraintLayout throws ClassCastException.
     */
    public static TutorialStepBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.tutorial_step_1, parent, false);
        Objects.requireNonNull(view, "rootView");
        return new TutorialStepBinding((ConstraintLayout) view);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
