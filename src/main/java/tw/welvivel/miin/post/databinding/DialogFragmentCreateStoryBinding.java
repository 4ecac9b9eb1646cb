/*
 * Binds the views of the dialog_fragment_create_story layout to typed fields, so callers reach
 * each child without doing their own lookups. A caller gets an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly when the view tree
 * already exists. bind looks up all thirty-nine child ids and throws one NullPointerException if
 * any is absent. Only after that check does it call the private constructor, so every public field
 * of a returned object is non-null. The object keeps no other state, and getRoot returns the same
 * root that bind was given.
 */
package tw.welvivel.miin.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import tw.welvivel.common.ui.LoadingView;
import tw.welvivel.miin.R;

/** Hand-written view binding for dialog_fragment_create_story.xml (CreateStoryFragment: compose or edit a story). */
public final class DialogFragmentCreateStoryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Each public field is final and assigned once in the constructor, so callers may keep the
     * references but cannot swap a view. Each field holds whichever view bind found for the id of
     * the same name.
     */
    @NonNull public final ConstraintLayout toolbar;
    @NonNull public final ImageView iconClose;
    @NonNull public final ImageView iconCloseKeyboard;
    @NonNull public final TextView post;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final NestedScrollView inputContainer;
    @NonNull public final CardView cvQuote;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView ivCover;
    @NonNull public final ImageView ivTrendLevel;
    @NonNull public final SocialAutoCompleteTextView content;
    @NonNull public final ViewPager2 imageViewPager;
    @NonNull public final LinearLayout indexContainer;
    @NonNull public final TextView indexString;
    @NonNull public final ImageView iconDeletePhoto;
    @NonNull public final ConstraintLayout playerLayout;
    @NonNull public final LinearLayout playerControl;
    @NonNull public final ImageView iconPlay;
    @NonNull public final ImageView iconPlayClick;
    @NonNull public final LottieAnimationView playVisualization;
    @NonNull public final TextView audioTime;
    @NonNull public final TextView audioTimeTotal;
    @NonNull public final ImageView iconDeleteVoice;
    @NonNull public final View dividerVoice;
    @NonNull public final LinearLayout speedContainer;
    @NonNull public final TextView tvSpeed05;
    @NonNull public final TextView tvSpeed075;
    @NonNull public final TextView tvSpeed1;
    @NonNull public final TextView tvSpeed125;
    @NonNull public final TextView tvSpeed15;
    @NonNull public final ConstraintLayout bottomContainer;
    @NonNull public final ImageView mention;
    @NonNull public final ImageView hashtag;
    @NonNull public final ImageView ivAddImg;
    @NonNull public final ImageView ivOpenCamera;
    @NonNull public final ImageView ivRecord;
    @NonNull public final ImageView ivUpload;
    @NonNull public final LoadingView loadingView;

    /**
     * Private, so bind is the only way to build one. Parameters are matched by position, and many
     * share a type: iconClose and iconCloseKeyboard are both ImageView, as are ivRecord and
     * ivUpload. Reordering the argument list at the end of bind would still compile but would
     * store views in the wrong fields.
     */
    private DialogFragmentCreateStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull ImageView iconClose, @NonNull ImageView iconCloseKeyboard, @NonNull TextView post, @NonNull ImageView ivAvatar, @NonNull NestedScrollView inputContainer, @NonNull CardView cvQuote, @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull ImageView ivCover, @NonNull ImageView ivTrendLevel, @NonNull SocialAutoCompleteTextView content, @NonNull ViewPager2 imageViewPager, @NonNull LinearLayout indexContainer, @NonNull TextView indexString, @NonNull ImageView iconDeletePhoto, @NonNull ConstraintLayout playerLayout, @NonNull LinearLayout playerControl, @NonNull ImageView iconPlay, @NonNull ImageView iconPlayClick, @NonNull LottieAnimationView playVisualization, @NonNull TextView audioTime, @NonNull TextView audioTimeTotal, @NonNull ImageView iconDeleteVoice, @NonNull View dividerVoice, @NonNull LinearLayout speedContainer, @NonNull TextView tvSpeed05, @NonNull TextView tvSpeed075, @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed125, @NonNull TextView tvSpeed15, @NonNull ConstraintLayout bottomContainer, @NonNull ImageView mention, @NonNull ImageView hashtag, @NonNull ImageView ivAddImg, @NonNull ImageView ivOpenCamera, @NonNull ImageView ivRecord, @NonNull ImageView ivUpload, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconClose = iconClose;
        this.iconCloseKeyboard = iconCloseKeyboard;
        this.post = post;
        this.ivAvatar = ivAvatar;
        this.inputContainer = inputContainer;
        this.cvQuote = cvQuote;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.ivCover = ivCover;
        this.ivTrendLevel = ivTrendLevel;
        this.content = content;
        this.imageViewPager = imageViewPager;
        this.indexContainer = indexContainer;
        this.indexString = indexString;
        this.iconDeletePhoto = iconDeletePhoto;
        this.playerLayout = playerLayout;
        this.playerControl = playerControl;
        this.iconPlay = iconPlay;
        this.iconPlayClick = iconPlayClick;
        this.playVisualization = playVisualization;
        this.audioTime = audioTime;
        this.audioTimeTotal = audioTimeTotal;
        this.iconDeleteVoice = iconDeleteVoice;
        this.dividerVoice = dividerVoice;
        this.speedContainer = speedContainer;
        this.tvSpeed05 = tvSpeed05;
        this.tvSpeed075 = tvSpeed075;
        this.tvSpeed1 = tvSpeed1;
        this.tvSpeed125 = tvSpeed125;
        this.tvSpeed15 = tvSpeed15;
        this.bottomContainer = bottomContainer;
        this.mention = mention;
        this.hashtag = hashtag;
        this.ivAddImg = ivAddImg;
        this.ivOpenCamera = ivOpenCamera;
        this.ivRecord = ivRecord;
        this.ivUpload = ivUpload;
        this.loadingView = loadingView;
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout rather than View, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. LayoutInflater builds layout params only when
     * it is given a parent, so the root's layout attributes from the XML are not turned into
     * layout params here.
     */
    @NonNull
    public static DialogFragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater but always with attachToRoot false. The parent is used only to
     * build the root's layout params, and the adding is done below. With attachToRoot true the
     * inflater would return the parent instead of the layout root, and bind would then look in the
     * wrong tree.
     */
    @NonNull
    public static DialogFragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_create_story, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent makes addView throw
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that has these ids under a ConstraintLayout root, whether or not
     * inflate built it. findViewById checks rootView itself and all its descendants, and returns a
     * single view even when an id occurs more than once.
     */
    @NonNull
    public static DialogFragmentCreateStoryBinding bind(@NonNull View rootView) {
        // Each lookup's result is cast to the declared field type on assignment. If the XML
        // declares an incompatible class for an id, for example a plain View for content, a
        // ClassCastException is thrown on that lookup line.
        ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconClose = rootView.findViewById(R.id.iconClose);
        ImageView iconCloseKeyboard = rootView.findViewById(R.id.iconCloseKeyboard);
        TextView post = rootView.findViewById(R.id.post);
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        NestedScrollView inputContainer = rootView.findViewById(R.id.inputContainer);
        CardView cvQuote = rootView.findViewById(R.id.cvQuote);
        TextView tvName = rootView.findViewById(R.id.tvName);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView ivCover = rootView.findViewById(R.id.ivCover);
        ImageView ivTrendLevel = rootView.findViewById(R.id.ivTrendLevel);
        SocialAutoCompleteTextView content = rootView.findViewById(R.id.content);
        ViewPager2 imageViewPager = rootView.findViewById(R.id.imageViewPager);
        LinearLayout indexContainer = rootView.findViewById(R.id.indexContainer);
        TextView indexString = rootView.findViewById(R.id.indexString);
        ImageView iconDeletePhoto = rootView.findViewById(R.id.iconDeletePhoto);
        ConstraintLayout playerLayout = rootView.findViewById(R.id.playerLayout);
        LinearLayout playerControl = rootView.findViewById(R.id.playerControl);
        ImageView iconPlay = rootView.findViewById(R.id.iconPlay);
        ImageView iconPlayClick = rootView.findViewById(R.id.iconPlayClick);
        LottieAnimationView playVisualization = rootView.findViewById(R.id.playVisualization);
        TextView audioTime = rootView.findViewById(R.id.audioTime);
        TextView audioTimeTotal = rootView.findViewById(R.id.audioTimeTotal);
        ImageView iconDeleteVoice = rootView.findViewById(R.id.iconDeleteVoice);
        View dividerVoice = rootView.findViewById(R.id.dividerVoice);
        LinearLayout speedContainer = rootView.findViewById(R.id.speedContainer);
        TextView tvSpeed05 = rootView.findViewById(R.id.tvSpeed05);
        TextView tvSpeed075 = rootView.findViewById(R.id.tvSpeed075);
        TextView tvSpeed1 = rootView.findViewById(R.id.tvSpeed1);
        TextView tvSpeed125 = rootView.findViewById(R.id.tvSpeed125);
        TextView tvSpeed15 = rootView.findViewById(R.id.tvSpeed15);
        ConstraintLayout bottomContainer = rootView.findViewById(R.id.bottomContainer);
        ImageView mention = rootView.findViewById(R.id.mention);
        ImageView hashtag = rootView.findViewById(R.id.hashtag);
        ImageView ivAddImg = rootView.findViewById(R.id.ivAddImg);
        ImageView ivOpenCamera = rootView.findViewById(R.id.ivOpenCamera);
        ImageView ivRecord = rootView.findViewById(R.id.ivRecord);
        ImageView ivUpload = rootView.findViewById(R.id.ivUpload);
        LoadingView loadingView = rootView.findViewById(R.id.loadingView);
        // Every id is required, so a layout variant that lacks even one, such as loadingView,
        // makes bind throw rather than return a partial binding. A new field must be added to this
        // check as well as to the lookups and the constructor, or it could hold null despite
        // @NonNull.
        if (toolbar == null || iconClose == null || iconCloseKeyboard == null || post == null || ivAvatar == null || inputContainer == null || cvQuote == null || tvName == null || tvTitle == null || ivCover == null || ivTrendLevel == null || content == null || imageViewPager == null || indexContainer == null || indexString == null || iconDeletePhoto == null || playerLayout == null || playerControl == null || iconPlay == null || iconPlayClick == null || playVisualization == null || audioTime == null || audioTimeTotal == null || iconDeleteVoice == null || dividerVoice == null || speedContainer == null || tvSpeed05 == null || tvSpeed075 == null || tvSpeed1 == null || tvSpeed125 == null || tvSpeed15 == null || bottomContainer == null || mention == null || hashtag == null || ivAddImg == null || ivOpenCamera == null || ivRecord == null || ivUpload == null || loadingView == null) {
            // All lookups run before this single check, so the message names only the layout and
            // not the missing id.
            throw new NullPointerException("Missing required view in dialog_fragment_create_story");
        }
        // The cast runs after the null check. A tree that has every id but a root that is not a
        // ConstraintLayout therefore fails here with a ClassCastException.
        return new DialogFragmentCreateStoryBinding((ConstraintLayout) rootView, toolbar, iconClose, iconCloseKeyboard, post, ivAvatar, inputContainer, cvQuote, tvName, tvTitle, ivCover, ivTrendLevel, content, imageViewPager, indexContainer, indexString, iconDeletePhoto, playerLayout, playerControl, iconPlay, iconPlayClick, playVisualization, audioTime, audioTimeTotal, iconDeleteVoice, dividerVoice, speedContainer, tvSpeed05, tvSpeed075, tvSpeed1, tvSpeed125, tvSpeed15, bottomContainer, mention, hashtag, ivAddImg, ivOpenCamera, ivRecord, ivUpload, loadingView);
    }
}
