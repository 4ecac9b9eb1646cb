package welvirex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final AppCompatTextView title;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * title comes before subtitle; an AppCompatTextView also fits the subtitle parameter, so a
     * mix-up there still compiles.
     */
    public TitleBinding(ConstraintLayout root, AppCompatTextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }
}
