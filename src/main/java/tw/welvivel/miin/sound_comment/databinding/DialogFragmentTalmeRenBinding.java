/*
 * Builds the holder for the voice comment sheet's views. inflate turns the layout into a detached
 * view tree, adds it to the parent when asked, and hands it to bind. bind finds the microphone
 * area, microphone panel, tip and warning texts and warning container by id. It refuses to build a
 * binding if any of them is missing, so every public field is non-null once the object exists.
 */
package tw.welvivel.miin.sound_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tw.welvivel.miin.R;
import tw.welvivel.miin.microphone_panel.MicrophonePanelView;

/** Hand-written binding for dialog_fragment_talme_ren.xml, the voice comment sheet. */
public final class DialogFragmentTalmeRenBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ViewGroup microphoneLayout;
    @NonNull public final MicrophonePanelView microphonePanel;
    @NonNull public final TextView tips;
    @NonNull public final TextView warning;
    @NonNull public final ViewGroup warningLayout;

    private DialogFragmentTalmeRenBinding(@NonNull ConstraintLayout rootView, @NonNull ViewGroup microphoneLayout,
                                          @NonNull MicrophonePanelView microphonePanel, @NonNull TextView tips,
                                          @NonNull TextView warning, @NonNull ViewGroup warningLayout) {
        this.rootView = rootView;
        this.microphoneLayout = microphoneLayout;
        this.microphonePanel = microphonePanel;
        this.tips = tips;
        this.warning = warning;
        this.warningLayout = warningLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentTalmeRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own ConstraintLayout root,
        // which bind casts; the parent, if given, still sets the layout parameters.
        View root = inflater.inflate(R.layout.dialog_fragment_talme_ren, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTalmeRenBinding bind(@NonNull View rootView) {
        ViewGroup microphoneLayout = rootView.findViewById(R.id.microphoneLayout);
        MicrophonePanelView microphonePanel = rootView.findViewById(R.id.microphonePanel);
        TextView tips = rootView.findViewById(R.id.tips);
        TextView warning = rootView.findViewById(R.id.warning);
        ViewGroup warningLayout = rootView.findViewById(R.id.warningLayout);
        // Checks all five lookups before constructing, so a layout that lacks any one id fails
        // here with one NullPointerException naming the layout, not later at the first use of a
        // field.
        if (microphoneLayout == null || microphonePanel == null || tips == null || warning == null || warningLayout == null) {
            throw new NullPointerException("Missing required view in dialog_fragment_talme_ren");
        }
        // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
        return new DialogFragmentTalmeRenBinding((ConstraintLayout) rootView, microphoneLayout, microphonePanel, tips, warning, warningLayout);
    }
}
