/*
 * Keeps references to the views of a microphone panel layout: four ConstraintLayout sections, a
 * MicrophonePanelView and two text views. The constructor stores them, and getRoot returns
 * rootView.
 */
package app.ui.microphone;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import tw.welvivel.miin.microphone_panel.MicrophonePanelView;

public final class MicrophonePanelBinding implements ViewBinding {
    public final AppCompatTextView statusText;

    public final AppCompatTextView hintText;

    public final ConstraintLayout footerLayout;

    public final MicrophonePanelView microphonePanel;

    public final ConstraintLayout rootView;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout controlsLayout;

    /**
     * Four parameters are ConstraintLayouts and two are AppCompatTextViews, so swapping arguments
     * of the same type compiles silently but binds the wrong section or label.
     */
    public MicrophonePanelBinding(final ConstraintLayout rootView,
            final ConstraintLayout headerLayout, final ConstraintLayout controlsLayout,
            final MicrophonePanelView microphonePanel, final AppCompatTextView statusText,
            final AppCompatTextView hintText, final ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.controlsLayout = controlsLayout;
        this.microphonePanel = microphonePanel;
        this.statusText = statusText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
