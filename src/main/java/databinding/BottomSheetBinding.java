/*
 * Holds a bottom sheet's root ConstraintLayout with a close button and three text views, all
 * supplied by whoever constructs it. There is no inflate or bind here, so the caller finds the
 * views and passes them in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class BottomSheetBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button btnClose;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvImageResource;
    @NonNull public final TextView tvTitle;

    /**
     * Three parameters are TextViews, so swapping two of them still compiles but binds each field
     * to the wrong view.
     */
    public BottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull TextView tvDescription, @NonNull TextView tvImageResource, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvDescription = tvDescription;
        this.tvImageResource = tvImageResource;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
