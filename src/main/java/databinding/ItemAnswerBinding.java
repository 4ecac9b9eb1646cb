/*
 * Gives an item_answer row typed access to its question text, answer text, answerer name and
 * avatar. inflate creates the row and passes it to bind. bind finds all four views by id under the
 * root and returns them together with the root. The root must be a ConstraintLayout and each of
 * the four ids must be present, or bind throws.
 */
package databinding;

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

/** Hand-written stand-in for the class the view-binding generator would write for item_answer.xml. */
public final class ItemAnswerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView question;
    @NonNull public final TextView answer;
    @NonNull public final TextView answerName;
    @NonNull public final ImageView answerAvatar;

    private ItemAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView question, @NonNull TextView answer, @NonNull TextView answerName, @NonNull ImageView answerAvatar) {
        this.rootView = rootView;
        this.question = question;
        this.answer = answer;
        this.answerName = answerName;
        this.answerAvatar = answerAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are not applied.
        // A row meant for a RecyclerView should use the three-argument form with the list as
        // parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnswerBinding bind(@NonNull View rootView) {
        TextView question = rootView.findViewById(R.id.question);
        TextView answer = rootView.findViewById(R.id.answer);
        TextView answerName = rootView.findViewById(R.id.answerName);
        ImageView answerAvatar = rootView.findViewById(R.id.answerAvatar);
        // One check covers all four lookups, so any single missing id throws with only the layout
        // name in the message.
        if (question == null || answer == null || answerName == null || answerAvatar == null) {
            throw new NullPointerException("Missing required view in item_answer");
        }
        return new ItemAnswerBinding((ConstraintLayout) rootView, question, answer, answerName, answerAvatar);
    }
}
