/*
 * Holds a phone number step's submit button, number field and country code text under a
 * ConstraintLayout root, set once through the constructor.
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
public final class PhoneViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button submitButton;
    @NonNull public final EditText etPhoneNumber;
    @NonNull public final TextView countryCodeView;

    /**
     * btnSend is stored as submitButton and tvCountry as countryCodeView; the other fields keep
     * their parameter names.
     */
    public PhoneViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend, @NonNull EditText etPhoneNumber, @NonNull TextView tvCountry) {
        this.rootView = rootView;
        this.submitButton = btnSend;
        this.etPhoneNumber = etPhoneNumber;
        this.countryCodeView = tvCountry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
