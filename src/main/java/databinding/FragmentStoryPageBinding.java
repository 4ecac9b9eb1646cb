/*
 * Groups the views of a story detail page under one ViewBinding. These include a story
 * RecyclerView in a SwipeRefreshLayout, a comment input row with image picking and a
 * selected-image preview, a row of emoji images, toolbar icons with fake copies, a tutorial
 * overlay and a loading indicator. It does no inflation or lookups. The public constructor takes
 * views found by its caller and stores them in final fields, and getRoot returns the
 * ConstraintLayout root. One instance therefore stays bound to the single view tree it was built
 * from.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import tw.welvivel.common.ui.layout.InterceptingFrameLayout;

/**
 * Hand-written stand-in for the class the view-binding generator would write for
 * fragment_story_page.xml. StoryPageBindingInflater (app/story/StoryDetailFragment.kt) looks the views
 * up and calls the constructor with them in this order.
 */
public final class FragmentStoryPageBinding implements ViewBinding {
    /**
     * Returned by getRoot. The constructor does not check that the other views are children of
     * this root.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final SocialAutoCompleteTextView commentInput;
    @NonNull public final ConstraintLayout commentInputContainer;
    @NonNull public final AppCompatImageView commentSend;
    @NonNull public final InterceptingFrameLayout contentContainer;
    @NonNull public final AppCompatImageView emoji;
    @NonNull public final ConstraintLayout emojiLayout;
    @NonNull public final AppCompatImageView emojiStory;
    @NonNull public final AppCompatImageView emojiWord;
    /**
     * The fake frames are bound separately from iconOption, iconPlayerControl, iconShareControl
     * and toolbar. Both sets are held at once, and each must be changed through its own field.
     */
    @NonNull public final FrameLayout fakeIconOption;
    @NonNull public final FrameLayout fakeIconPlayerControl;
    @NonNull public final FrameLayout fakeIconShareControl;
    @NonNull public final FrameLayout fakeToolbar;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
     * tutorial views can be shown or hidden together.
     */
    @NonNull public final Group groupTutorial;
    @NonNull public final AppCompatImageView iconBack;
    @NonNull public final FrameLayout iconOption;
    @NonNull public final FrameLayout iconPlayerControl;
    @NonNull public final FrameLayout iconShareControl;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView ivCamera;
    @NonNull public final ImageView ivDeleteSelectedImage;
    @NonNull public final ImageView ivPicker;
    @NonNull public final AppCompatImageView ivPlayerControl;
    @NonNull public final ShapeableImageView ivSelectedImage;
    /**
     * laugh, nice, sad, talmeRen, wholeday and wow are separate AppCompatImageView fields, as are
     * emoji, emojiStory and emojiWord, so each needs its own listener or state update.
     */
    @NonNull public final AppCompatImageView laugh;
    @NonNull public final LinearProgressIndicator loadingProgress;
    @NonNull public final AppCompatImageView nice;
    @NonNull public final AppCompatImageView sad;
    @NonNull public final AppCompatImageView talmeRen;
    @NonNull public final RecyclerView storyRecyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppCompatTextView textTutorial;
    @NonNull public final FrameLayout toolbar;
    /**
     * tutorialView, vDivider and view5 are typed as plain View, so only View methods apply to them
     * without a cast.
     */
    @NonNull public final View tutorialView;
    @NonNull public final View vDivider;
    @NonNull public final View view5;
    @NonNull public final AppCompatImageView wholeday;
    @NonNull public final AppCompatImageView wow;

    /**
     * Many parameters share a type, chiefly AppCompatImageView and FrameLayout, so the compiler
     * cannot catch two of them swapped. A new view must take the same position in the fields, this
     * signature and the assignments, and the caller must pass it there too.
     */
    public FragmentStoryPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull SocialAutoCompleteTextView commentInput,
            @NonNull ConstraintLayout commentInputContainer,
            @NonNull AppCompatImageView commentSend,
            @NonNull InterceptingFrameLayout contentContainer,
            @NonNull AppCompatImageView emoji,
            @NonNull ConstraintLayout emojiLayout,
            @NonNull AppCompatImageView emojiStory,
            @NonNull AppCompatImageView emojiWord,
            @NonNull FrameLayout fakeIconOption,
            @NonNull FrameLayout fakeIconPlayerControl,
            @NonNull FrameLayout fakeIconShareControl,
            @NonNull FrameLayout fakeToolbar,
            @NonNull Group groupTutorial,
            @NonNull AppCompatImageView iconBack,
            @NonNull FrameLayout iconOption,
            @NonNull FrameLayout iconPlayerControl,
            @NonNull FrameLayout iconShareControl,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull ImageView ivCamera,
            @NonNull ImageView ivDeleteSelectedImage,
            @NonNull ImageView ivPicker,
            @NonNull AppCompatImageView ivPlayerControl,
            @NonNull ShapeableImageView ivSelectedImage,
            @NonNull AppCompatImageView laugh,
            @NonNull LinearProgressIndicator loadingProgress,
            @NonNull AppCompatImageView nice,
            @NonNull AppCompatImageView sad,
            @NonNull AppCompatImageView talmeRen,
            @NonNull RecyclerView storyRecyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull AppCompatTextView textTutorial,
            @NonNull FrameLayout toolbar,
            @NonNull View tutorialView,
            @NonNull View vDivider,
            @NonNull View view5,
            @NonNull AppCompatImageView wholeday,
            @NonNull AppCompatImageView wow) {
        this.rootView = rootView;
        this.commentInput = commentInput;
        this.commentInputContainer = commentInputContainer;
        this.commentSend = commentSend;
        this.contentContainer = contentContainer;
        this.emoji = emoji;
        this.emojiLayout = emojiLayout;
        this.emojiStory = emojiStory;
        this.emojiWord = emojiWord;
        this.fakeIconOption = fakeIconOption;
        this.fakeIconPlayerControl = fakeIconPlayerControl;
        this.fakeIconShareControl = fakeIconShareControl;
        this.fakeToolbar = fakeToolbar;
        this.groupTutorial = groupTutorial;
        this.iconBack = iconBack;
        this.iconOption = iconOption;
        this.iconPlayerControl = iconPlayerControl;
        this.iconShareControl = iconShareControl;
        this.ivAvatar = ivAvatar;
        this.ivCamera = ivCamera;
        this.ivDeleteSelectedImage = ivDeleteSelectedImage;
        this.ivPicker = ivPicker;
        this.ivPlayerControl = ivPlayerControl;
        this.ivSelectedImage = ivSelectedImage;
        this.laugh = laugh;
        this.loadingProgress = loadingProgress;
        this.nice = nice;
        this.sad = sad;
        this.talmeRen = talmeRen;
        this.storyRecyclerView = storyRecyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textTutorial = textTutorial;
        this.toolbar = toolbar;
        this.tutorialView = tutorialView;
        this.vDivider = vDivider;
        this.view5 = view5;
        this.wholeday = wholeday;
        this.wow = wow;
    }

    /**
     * Returns the exact ConstraintLayout passed as rootView. This class has no inflate or bind of
     * its own to produce one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
