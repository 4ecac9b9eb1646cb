/*
 * Gives several screens one shared click handler: each instance pairs an owner object with an
 * integer index, and onClick switches on that index, casts target to the type that branch expects
 * and calls into it. Index 1 builds and shows a popup menu for a PublishStatusHolderAlt, 2 calls
 * onSwipeEnd on HomeActivity, 3 calls playNext on a PlayerPageDialogFragment's player, and 4
 * dismisses a TalmeRenDialogFragment. Every other value, 0 included, resets the image attachment
 * row of a CommentDialogFragment. Nothing is checked at construction, so a wrong pairing only
 * shows up as a ClassCastException on the first click.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewbinding.ViewBinding;

import app.ui.frame.CommentBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.util.ImageViewUtilsKt;

import player.page.PlayerPageDialogFragment;

import app.talmeren.TalmeRenDialogFragment;

import app.comment.CommentDialogFragment;

import tw.welvivel.miin.R;
import tw.welvivel.miin.home.app.HomeActivity;

import app.feed.PublishStatusHolderAlt;
import app.feed.StoryMenuItemListener;

/**
 * Same dispatch pattern as ClickDispatcher. index picks the branch, and target must match it: 0
 * ChannelBlockState, 1 PublishStatusHolderAlt, 2 HomeActivity, 3 PlayerPageDialogFragment, 4
 * TalmeRenDialogFragment, any other StoryPresenter2. A mismatched pair fails with a
 * ClassCastException only when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; any value outside 1 to 4 reaches the default branch.
     */
    public final int index;
    /**
     * Owner that the chosen branch casts and acts on; it is held as a normal reference for as long
     * as the view keeps this listener.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 1:
                PublishStatusHolderAlt this$02 = (PublishStatusHolderAlt) this.target;
                int idle = PublishStatusHolderAlt.IDLE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A fresh PopupMenu anchored to the clicked view with gravity 5 replaces any
                // earlier one on the holder. The inflate, listener and show calls below, and later
                // reads by the holder, all work on this instance.
                this$02.setPopupMenu(new PopupMenu(view.getContext(), view, 5));
                MenuInflater menuInflater = this$02.getPopupMenu().getMenuInflater();
                if (menuInflater != null) {
                    PopupMenu menu = this$02.getPopupMenu();
                    // The holder's progress picks the menu: exactly 500 inflates
                    // upload_repost_option, and any other value, such as 499, inflates
                    // upload_option.
                    menuInflater.inflate(this$02.getProgress() == 500 ? R.menu.upload_repost_option : R.menu.upload_option, menu != null ? menu.getMenu() : null);
                }
                PopupMenu popupMenu = this$02.getPopupMenu();
                if (popupMenu != null) {
                    // Menu item clicks go back to the same holder through StoryMenuItemListener.
                    popupMenu.setOnMenuItemClickListener(new StoryMenuItemListener(this$02));
                }
                PopupMenu popupMenu2 = this$02.getPopupMenu();
                if (popupMenu2 != null) {
                    popupMenu2.show();
                    return;
                }
                return;
            case 2:
                HomeActivity this$03 = (HomeActivity) this.target;
                HomeActivity.Companion companion = HomeActivity.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.onSwipeEnd();
                return;
            case 3:
                PlayerPageDialogFragment this$04 = (PlayerPageDialogFragment) this.target;
                PlayerPageDialogFragment.Companion companion2 = PlayerPageDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.getPlayer().playNext();
                return;
            case 4:
                TalmeRenDialogFragment this$05 = (TalmeRenDialogFragment) this.target;
                TalmeRenDialogFragment.Companion companion3 = TalmeRenDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.dismiss();
                return;
            default:
                CommentDialogFragment this$06 = (CommentDialogFragment) this.target;
                CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // get_binding is read again and null-checked before each view access; if the
                // fragment has no binding, the first checkNotNull throws NullPointerException
                // before any view is touched.
                ViewBinding bindingHolder = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder);
                CommentBinding binding = (CommentBinding) bindingHolder;
                ShapeableImageView ivSelectedImage = binding.ivSelectedImage;
                Intrinsics.checkNotNullExpressionValue(ivSelectedImage, "ivSelectedImage");
                // Clears the picked image, then hides it and its delete button (8 is View.GONE)
                // and shows the camera, picker, divider and talmeRen views (0 is View.VISIBLE),
                // swapping the image preview for the input controls.
                ImageViewUtilsKt.clearImage(ivSelectedImage);
                ViewBinding bindingHolder2 = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder2);
                CommentBinding binding2 = (CommentBinding) bindingHolder2;
                View ivSelectedImage2 = binding2.ivSelectedImage;
                Intrinsics.checkNotNullExpressionValue(ivSelectedImage2, "ivSelectedImage");
                ivSelectedImage2.setVisibility(8);
                ViewBinding bindingHolder3 = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder3);
                CommentBinding binding3 = (CommentBinding) bindingHolder3;
                View ivDeleteSelectedImage = binding3.ivDeleteSelectedImage;
                Intrinsics.checkNotNullExpressionValue(ivDeleteSelectedImage, "ivDeleteSelectedImage");
                ivDeleteSelectedImage.setVisibility(8);
                ViewBinding bindingHolder4 = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder4);
                CommentBinding binding4 = (CommentBinding) bindingHolder4;
                View ivCamera = binding4.ivCamera;
                Intrinsics.checkNotNullExpressionValue(ivCamera, "ivCamera");
                ivCamera.setVisibility(0);
                ViewBinding bindingHolder5 = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder5);
                CommentBinding binding5 = (CommentBinding) bindingHolder5;
                View ivPicker = binding5.ivPicker;
                Intrinsics.checkNotNullExpressionValue(ivPicker, "ivPicker");
                ivPicker.setVisibility(0);
                ViewBinding bindingHolder6 = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder6);
                CommentBinding binding6 = (CommentBinding) bindingHolder6;
                View vDivider = binding6.vDivider;
                Intrinsics.checkNotNullExpressionValue(vDivider, "vDivider");
                vDivider.setVisibility(0);
                ViewBinding bindingHolder7 = this$06.get_binding();
                Intrinsics.checkNotNull(bindingHolder7);
                CommentBinding binding7 = (CommentBinding) bindingHolder7;
                View emoji_story = binding7.talmeRen;
                Intrinsics.checkNotNullExpressionValue(emoji_story, "emojiStory");
                emoji_story.setVisibility(0);
                return;
        }
    }
}
