/*
 * Holds the views of a verification code step: a submit button, six single code fields and a hint
 * text, all under a ConstraintLayout root. It is built only through its public constructor, from
 * views found elsewhere.
 */
package tw.welvivel.miin.verify_phone.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class CodeViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button submitButton;
    /**
     * code1 to code6 take the six field arguments in order, so the caller's argument order decides
     * which box each field refers to.
     */
    @NonNull public final EditText code1;
    @NonNull public final EditText code2;
    @NonNull public final EditText code3;
    @NonNull public final EditText code4;
    @NonNull public final EditText code5;
    @NonNull public final EditText code6;
    @NonNull public final TextView hintView;

    /**
     * Parameter names differ from field names: btnSend becomes submitButton, etCode1 to etCode6
     * become code1 to code6, and tvHint becomes hintView.
     */
    public CodeViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend, @NonNull EditText etCode1, @NonNull EditText etCode2, @NonNull EditText etCode3, @NonNull EditText etCode4, @NonNull EditText etCode5, @NonNull EditText etCode6, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.submitButton = btnSend;
        this.code1 = etCode1;
        this.code2 = etCode2;
        this.code3 = etCode3;
        this.code4 = etCode4;
        this.code5 = etCode5;
        this.code6 = etCode6;
        this.hintView = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
