/*
 * Gathers the microphone panel's views, including the custom MicrophoneButton and
 * RecordProgressView, into one object whose root is a ConstraintLayout returned by getRoot.
 * Callers construct it directly with fifteen views in a fixed order, because nothing here inflates
 * a layout or looks up ids. Several constructor parameters carry names that differ from the fields
 * they fill, so the position of each argument, not its parameter name, decides which field holds
 * it.
 */
package app.ui.mic;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import tw.welvivel.miin.microphone_panel.MicrophoneButton;
import tw.welvivel.miin.microphone_panel.RecordProgressView;

public final class MicPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat controls;
    public final AppCompatImageView micIcon;
    public final AppCompatImageView sendButton;
    public final AppCompatImageView cancelButton;
    public final AppCompatImageView playIcon;
    public final LinearLayoutCompat indicatorLayout;
    public final AppCompatImageView helpIcon;
    public final AppCompatImageView closeIcon;
    public final MicrophoneButton micButton;
    public final AppCompatImageView rainbow;
    public final RecordProgressView progress;
    public final AppCompatTextView timestamp;
    public final ConstraintLayout panel;
    public final TextView statusText;

    public MicPanelBinding(ConstraintLayout rootView, LinearLayoutCompat controls,
        AppCompatImageView micIcon, AppCompatImageView sendButton,
        AppCompatImageView cancelButton, AppCompatImageView playIcon,
        LinearLayoutCompat toolbar, AppCompatImageView helpIcon,
        AppCompatImageView closeIcon, MicrophoneButton micButton,
        AppCompatImageView stopIcon, RecordProgressView progress,
        AppCompatTextView timerText, ConstraintLayout panel, TextView statusText
    ) {
        this.rootView = rootView;
        this.controls = controls;
        this.micIcon = micIcon;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
        this.playIcon = playIcon;
        // The parameter named toolbar is stored as indicatorLayout, so the seventh argument must
        // be the indicator's LinearLayoutCompat.
        this.indicatorLayout = toolbar;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.micButton = micButton;
        // The eleventh argument, named stopIcon, ends up in rainbow, and code reading rainbow gets
        // whatever view was passed in that position.
        this.rainbow = stopIcon;
        this.progress = progress;
        // The thirteenth argument, named timerText, is kept in timestamp.
        this.timestamp = timerText;
        this.panel = panel;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
