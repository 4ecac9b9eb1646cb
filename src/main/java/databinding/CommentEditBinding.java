/*
 * Bundles the views of an editor screen behind one ViewBinding: name and introduction inputs,
 * avatar and cover images, a recorder area with play, redo, countdown and a Lottie visualization,
 * and toolbar controls. Nothing here looks views up. The caller finds each view and passes it to
 * the public constructor, and getRoot returns the LinearLayout that holds them. Every field is
 * final, so one instance stays tied to the single view tree it was built from.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Hand-written binding for fragment_profile_editor.xml, the profile editor. ProfileEditorBindingInflater
 * looks the views up and calls the constructor.
 */
public final class CommentEditBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout clRecorderContainer;
    @NonNull public final TextInputEditText etDisplayName;
    @NonNull public final TextInputEditText etIntroduction;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views can be shown or hidden together through this field.
     */
    @NonNull public final Group group;
    @NonNull public final AppCompatImageView iconBack;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ShapeableImageView ivCover;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivRedo;
    @NonNull public final LottieAnimationView playVisualization;
    @NonNull public final FrameLayout toolbar;
    @NonNull public final TextView tvCountDownTimer;
    @NonNull public final TextView tvRecordIntroduction;
    @NonNull public final TextView tvSend;
    @NonNull public final TextView tvUserName;

    /**
     * Parameters follow the field order. Several share a type: two TextInputEditText, two
     * ShapeableImageView, two ImageView and four TextView. Swapping such a pair still compiles but
     * points each field at the other view.
     */
    public CommentEditBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRecorderContainer,
                              @NonNull TextInputEditText etDisplayName, @NonNull TextInputEditText etIntroduction,
                              @NonNull Group group, @NonNull AppCompatImageView iconBack,
                              @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivCover,
                              @NonNull ImageView ivPlay, @NonNull ImageView ivRedo,
                              @NonNull LottieAnimationView playVisualization, @NonNull FrameLayout toolbar,
                              @NonNull TextView tvCountDownTimer, @NonNull TextView tvRecordIntroduction,
                              @NonNull TextView tvSend, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.clRecorderContainer = clRecorderContainer;
        this.etDisplayName = etDisplayName;
        this.etIntroduction = etIntroduction;
        this.group = group;
        this.iconBack = iconBack;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.ivRedo = ivRedo;
        this.playVisualization = playVisualization;
        this.toolbar = toolbar;
        this.tvCountDownTimer = tvCountDownTimer;
        this.tvRecordIntroduction = tvRecordIntroduction;
        this.tvSend = tvSend;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout given to the constructor. This class does not check that
        // the other views sit inside it.
        return rootView;
    }
}
