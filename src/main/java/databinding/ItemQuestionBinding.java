/*
 * Binds item_question, a row with a CardView and a question text. inflate produces the tree and
 * bind resolves both views by id under the ConstraintLayout root. The private constructor is
 * reached only through bind, so every instance has both fields filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_question.xml. */
public final class ItemQuestionBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final CardView cardView;
    @NonNull public final TextView question;

    private ItemQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull TextView question) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.question = question;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the row's own root, which bind needs.
        // Attaching, when asked for, happens afterwards through addView.
        View root = inflater.inflate(R.layout.item_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionBinding bind(@NonNull View rootView) {
        CardView cardView = rootView.findViewById(R.id.cardView);
        TextView question = rootView.findViewById(R.id.question);
        // Throws when either id is absent under the root. The message names the layout but not the
        // missing view.
        if (cardView == null || question == null) {
            throw new NullPointerException("Missing required view in item_question");
        }
        return new ItemQuestionBinding((ConstraintLayout) rootView, cardView, question);
    }
}
