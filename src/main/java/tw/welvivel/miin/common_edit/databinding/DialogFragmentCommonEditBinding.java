/*
 * Holds typed references to the nine required views of dialog_fragment_common_edit, whose root is
 * a ConstraintLayout. Among them are a SocialAutoCompleteTextView, a LottieAnimationView and a
 * LoadingView from outside the platform widgets. Creation always ends in bind. The inflate
 * overloads inflate the layout and pass its root on, and bind resolves every id, aborts with
 * NullPointerException if any lookup fails, and then calls the private constructor.
 */
package tw.welvivel.miin.common_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import tw.welvivel.common.ui.LoadingView;
import tw.welvivel.miin.R;

/** Hand-written view binding for dialog_fragment_common_edit.xml (CommonEditDialogFragment: edit a comment). */
public final class DialogFragmentCommonEditBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final CardView cardView;
    @NonNull public final SocialAutoCompleteTextView commentInput;
    @NonNull public final ConstraintLayout playerLayout;
    @NonNull public final ImageView iconPlay;
    @NonNull public final LottieAnimationView playVisualization;
    @NonNull public final TextView audioTime;
    @NonNull public final TextView cancel;
    @NonNull public final TextView update;
    @NonNull public final LoadingView loadingView;

    /**
     * Private, since bind is the single path that constructs a binding.
     */
    private DialogFragmentCommonEditBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull SocialAutoCompleteTextView commentInput, @NonNull ConstraintLayout playerLayout, @NonNull ImageView iconPlay, @NonNull LottieAnimationView playVisualization, @NonNull TextView audioTime, @NonNull TextView cancel, @NonNull TextView update, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.commentInput = commentInput;
        this.playerLayout = playerLayout;
        this.iconPlay = iconPlay;
        this.playVisualization = playVisualization;
        this.audioTime = audioTime;
        this.cancel = cancel;
        this.update = update;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCommonEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns this layout's root rather than the
        // parent, which bind relies on.
        View root = inflater.inflate(R.layout.dialog_fragment_common_edit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCommonEditBinding bind(@NonNull View rootView) {
        CardView cardView = rootView.findViewById(R.id.cardView);
        // The declared type decides the cast applied to the found view, so a view of another class
        // at this id makes bind throw ClassCastException.
        SocialAutoCompleteTextView commentInput = rootView.findViewById(R.id.commentInput);
        ConstraintLayout playerLayout = rootView.findViewById(R.id.playerLayout);
        ImageView iconPlay = rootView.findViewById(R.id.iconPlay);
        LottieAnimationView playVisualization = rootView.findViewById(R.id.playVisualization);
        TextView audioTime = rootView.findViewById(R.id.audioTime);
        TextView cancel = rootView.findViewById(R.id.cancel);
        TextView update = rootView.findViewById(R.id.update);
        LoadingView loadingView = rootView.findViewById(R.id.loadingView);
        // The binding is refused if any lookup returned null; otherwise every public field is set.
        if (cardView == null || commentInput == null || playerLayout == null || iconPlay == null || playVisualization == null || audioTime == null || cancel == null || update == null || loadingView == null) {
            throw new NullPointerException("Missing required view in dialog_fragment_common_edit");
        }
        // Casting the root assumes the layout's top element is a ConstraintLayout.
        return new DialogFragmentCommonEditBinding((ConstraintLayout) rootView, cardView, commentInput, playerLayout, iconPlay, playVisualization, audioTime, cancel, update, loadingView);
    }
}
