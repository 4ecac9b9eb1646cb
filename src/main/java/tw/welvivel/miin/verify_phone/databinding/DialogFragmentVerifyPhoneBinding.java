/*
 * Holds the views of a phone verification dialog under a ConstraintLayout root: a close icon, a
 * toolbar, a row with an image and text, and a ViewPager2. It is built only through its public
 * constructor.
 */
package tw.welvivel.miin.verify_phone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class DialogFragmentVerifyPhoneBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clGoldenV;
    @NonNull public final AppCompatImageView iconClose;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final ConstraintLayout toolbar;
    @NonNull public final TextView tvGoldenV;
    @NonNull public final ViewPager2 vpVerifyPhone;

    /**
     * Root, clGoldenV and toolbar are all ConstraintLayouts passed by position, so their order
     * must match or the fields point at the wrong containers; arguments are stored without checks.
     */
    public DialogFragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGoldenV, @NonNull AppCompatImageView iconClose, @NonNull ImageView ivGoldenV, @NonNull ConstraintLayout toolbar, @NonNull TextView tvGoldenV, @NonNull ViewPager2 vpVerifyPhone) {
        this.rootView = rootView;
        this.clGoldenV = clGoldenV;
        this.iconClose = iconClose;
        this.ivGoldenV = ivGoldenV;
        this.toolbar = toolbar;
        this.tvGoldenV = tvGoldenV;
        this.vpVerifyPhone = vpVerifyPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
