/*
 * Gives typed access to a user detail bottom sheet: close button, avatar, name, QR code image, a
 * play icon with a Lottie animation and countdown text, several further text views and a story
 * list. inflate produces a detached tree, attaches it to the parent when asked and passes it to
 * bind. bind finds each view by id, fails if any is missing, and otherwise stores them with the
 * ConstraintLayout root. Once built, every public field is non-null.
 */
package tw.welvivel.miin.user_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_user_detail_bottom_sheet.xml. */
public final class FragmentUserDetailBottomSheetBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, whose return type is
     * ConstraintLayout rather than View.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button btnClose;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvName;
    @NonNull public final ImageView ivQrcode;
    @NonNull public final ImageView ivPlay;
    @NonNull public final LottieAnimationView playVisualization;
    @NonNull public final TextView tvCountDownTimer;
    @NonNull public final TextView tvNoSoundYet;
    @NonNull public final TextView tvAudio;
    @NonNull public final TextView tvTranslate;
    @NonNull public final TextView tvCreateTime;
    @NonNull public final TextView tvIntroduction;
    @NonNull public final RecyclerView rvStory;

    private FragmentUserDetailBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull ImageView ivQrcode, @NonNull ImageView ivPlay, @NonNull LottieAnimationView playVisualization, @NonNull TextView tvCountDownTimer, @NonNull TextView tvNoSoundYet, @NonNull TextView tvAudio, @NonNull TextView tvTranslate, @NonNull TextView tvCreateTime, @NonNull TextView tvIntroduction, @NonNull RecyclerView rvStory) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivQrcode = ivQrcode;
        this.ivPlay = ivPlay;
        this.playVisualization = playVisualization;
        this.tvCountDownTimer = tvCountDownTimer;
        this.tvNoSoundYet = tvNoSoundYet;
        this.tvAudio = tvAudio;
        this.tvTranslate = tvTranslate;
        this.tvCreateTime = tvCreateTime;
        this.tvIntroduction = tvIntroduction;
        this.rvStory = rvStory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root gets no layout parameters from a parent
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the sheet's own root, which bind casts;
        // attaching is done afterwards with addView so the same root is returned either way.
        View root = inflater.inflate(R.layout.fragment_user_detail_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserDetailBottomSheetBinding bind(@NonNull View rootView) {
        // Lookups search the whole subtree under rootView and return null for an absent id; all
        // thirteen are gathered before the single check below.
        Button btnClose = rootView.findViewById(R.id.btnClose);
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        TextView tvName = rootView.findViewById(R.id.tvName);
        ImageView ivQrcode = rootView.findViewById(R.id.ivQrcode);
        ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
        LottieAnimationView playVisualization = rootView.findViewById(R.id.playVisualization);
        TextView tvCountDownTimer = rootView.findViewById(R.id.tvCountDownTimer);
        TextView tvNoSoundYet = rootView.findViewById(R.id.tvNoSoundYet);
        TextView tvAudio = rootView.findViewById(R.id.tvAudio);
        TextView tvTranslate = rootView.findViewById(R.id.tvTranslate);
        TextView tvCreateTime = rootView.findViewById(R.id.tvCreateTime);
        TextView tvIntroduction = rootView.findViewById(R.id.tvIntroduction);
        RecyclerView rvStory = rootView.findViewById(R.id.rvStory);
        // One missing id rejects the whole layout with a NullPointerException naming the layout
        // file, so a renamed or deleted id shows up at bind time rather than at first use.
        if (btnClose == null || ivAvatar == null || tvName == null || ivQrcode == null || ivPlay == null || playVisualization == null || tvCountDownTimer == null || tvNoSoundYet == null || tvAudio == null || tvTranslate == null || tvCreateTime == null || tvIntroduction == null || rvStory == null) {
            throw new NullPointerException("Missing required view in fragment_user_detail_bottom_sheet");
        }
        // Seven TextViews and three ImageViews are passed by position, so the argument order must
        // stay aligned with the constructor's parameters; the cast throws ClassCastException if
        // the root is not a ConstraintLayout.
        return new FragmentUserDetailBottomSheetBinding((ConstraintLayout) rootView, btnClose, ivAvatar, tvName, ivQrcode, ivPlay, playVisualization, tvCountDownTimer, tvNoSoundYet, tvAudio, tvTranslate, tvCreateTime, tvIntroduction, rvStory);
    }
}
