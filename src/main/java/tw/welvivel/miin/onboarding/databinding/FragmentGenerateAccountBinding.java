/*
 * Ties the generate-account layout to typed references. inflate loads the layout and hands its
 * root to bind, which looks up the username field and the send button by id. bind then wraps them
 * with the root in one immutable object. Callers use getRoot as the fragment's view and the two
 * public fields to read input and attach handlers.
 */
package tw.welvivel.miin.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_generate_account.xml. */
public final class FragmentGenerateAccountBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final EditText usernameEditText;
    @NonNull public final TextView sendButton;

    private FragmentGenerateAccountBinding(@NonNull ConstraintLayout rootView, @NonNull EditText usernameEditText, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.usernameEditText = usernameEditText;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGenerateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenerateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so a non-null parent only supplies its layout params.
        // Attaching happens on the next step and only when asked, and that step needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_generate_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGenerateAccountBinding bind(@NonNull View rootView) {
        EditText usernameEditText = rootView.findViewById(R.id.usernameEditText);
        TextView sendButton = rootView.findViewById(R.id.sendButton);
        // Both ids are checked together, so the message does not tell which view is absent.
        if (usernameEditText == null || sendButton == null) {
            throw new NullPointerException("Missing required view in fragment_generate_account");
        }
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws ClassCastException.
        return new FragmentGenerateAccountBinding((ConstraintLayout) rootView, usernameEditText, sendButton);
    }
}
