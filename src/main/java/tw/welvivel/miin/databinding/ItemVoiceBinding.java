/*
 * Wraps the item_voice layout, a ConstraintLayout root with seven required views. Two of them are
 * the MicrophoneButton and RecordProgressView classes, and two are typed only as plain View.
 * inflate turns the layout into views and passes the root to bind, which can also be applied to a
 * root inflated by other code. bind finds every id, throws if one is missing, and builds the
 * binding.
 */
package tw.welvivel.miin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;
import tw.welvivel.miin.microphone_panel.MicrophoneButton;
import tw.welvivel.miin.microphone_panel.RecordProgressView;

/** Hand-written view binding for item_voice.xml (the recording row of the voice-post composer, RecordViewHolder). */
public final class ItemVoiceBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView iconDelete;
    @NonNull public final ImageView iconPlay;
    /**
     * Typed as View, so only View methods are available on this field without a further cast.
     */
    @NonNull public final View microphone;
    @NonNull public final MicrophoneButton microphoneButton;
    @NonNull public final View rainbow;
    @NonNull public final RecordProgressView recordProgressView;
    @NonNull public final TextView tvCC;

    /**
     * Only bind calls this, after checking each view for null.
     */
    private ItemVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDelete, @NonNull ImageView iconPlay, @NonNull View microphone, @NonNull MicrophoneButton microphoneButton, @NonNull View rainbow, @NonNull RecordProgressView recordProgressView, @NonNull TextView tvCC) {
        this.rootView = rootView;
        this.iconDelete = iconDelete;
        this.iconPlay = iconPlay;
        this.microphone = microphone;
        this.microphoneButton = microphoneButton;
        this.rainbow = rainbow;
        this.recordProgressView = recordProgressView;
        this.tvCC = tvCC;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build the root's layout parameters for it while
        // keeping the view detached; adding it is left to the caller or the line below.
        View root = inflater.inflate(R.layout.item_voice, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoiceBinding bind(@NonNull View rootView) {
        ImageView iconDelete = rootView.findViewById(R.id.iconDelete);
        ImageView iconPlay = rootView.findViewById(R.id.iconPlay);
        View microphone = rootView.findViewById(R.id.microphone);
        MicrophoneButton microphoneButton = rootView.findViewById(R.id.microphoneButton);
        View rainbow = rootView.findViewById(R.id.rainbow);
        RecordProgressView recordProgressView = rootView.findViewById(R.id.recordProgressView);
        TextView tvCC = rootView.findViewById(R.id.tvCC);
        // Fails with one message for the whole layout if any of the seven lookups returned null.
        if (iconDelete == null || iconPlay == null || microphone == null || microphoneButton == null || rainbow == null || recordProgressView == null || tvCC == null) {
            throw new NullPointerException("Missing required view in item_voice");
        }
        // The root must be a ConstraintLayout, or the cast throws.
        return new ItemVoiceBinding((ConstraintLayout) rootView, iconDelete, iconPlay, microphone, microphoneButton, rainbow, recordProgressView, tvCC);
    }
}
