/*
 * Holds the views of a form layout: a root ConstraintLayout containing a button and a Material
 * text input, kept both as the editable field and as its surrounding layout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button button;
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;

    /**
     * The order is button, then the edit text, then its TextInputLayout wrapper.
     */
    public FormBinding(ConstraintLayout constraintLayout, Button button, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.root = constraintLayout;
        this.button = button;
        this.input = textInputEditText;
        this.inputLayout = textInputLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
