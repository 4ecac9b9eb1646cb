/*
 * Inflates or binds feedback_page.xml and exposes its toolbar, back icon, list, add and send
 * texts, and the feedback input. Both inflate overloads end in bind, which looks up every child by
 * id and refuses to build the binding if any is missing, so a returned instance never holds a null
 * view. The constructor is private, so bind is the only path to an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for feedback_page.xml. */
public final class FeedbackPageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView add;
    @NonNull public final EditText feedbackInput;
    @NonNull public final TextView send;

    private FeedbackPageBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull RecyclerView recyclerView, @NonNull TextView add, @NonNull EditText feedbackInput, @NonNull TextView send) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.recyclerView = recyclerView;
        this.add = add;
        this.feedbackInput = feedbackInput;
        this.send = send;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout params, and the view is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes inflate return the layout's own root with
        // layout params taken from parent. Attaching is then done by hand only when asked.
        View root = inflater.inflate(R.layout.feedback_page, parent, false);
        // A true attachToParent with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackPageBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        TextView add = rootView.findViewById(R.id.add);
        EditText feedbackInput = rootView.findViewById(R.id.feedbackInput);
        TextView send = rootView.findViewById(R.id.send);
        // All six lookups are checked together. The message names the layout but not which id
        // failed, so compare each id with feedback_page.xml when it fires.
        if (toolbar == null || iconBack == null || recyclerView == null || add == null || feedbackInput == null || send == null) {
            throw new NullPointerException("Missing required view in feedback_page");
        }
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException even after
        // every lookup has passed.
        return new FeedbackPageBinding((ConstraintLayout) rootView, toolbar, iconBack, recyclerView, add, feedbackInput, send);
    }
}
