/*
 * Click handler that keeps a target and a value as plain objects and casts them by kind when
 * clicked. Kind 0 flips the speech-recognition text panel of a comment row and records the new
 * state on the comment model. Any other kind logs an open_qr_code analytics event from the
 * profile, asks the parent callback to show the add-friend screen, then dismisses the profile
 * detail fragment.
 */
package app.comment;

import android.view.View;

import java.util.Objects;

import app.analytics.AnalyticsTracker;

import androidx.viewbinding.ViewBinding;

import app.ui.ActionListener;

import app.ui.frame.CommentBinding2;

import app.comment2.CommentData;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import app.listeners2.SettingFragment;

import app.story.comments.UserProfileDetailFragment;

import userdetail2.UserDetailModel;

import tw.welvivel.miin.R;

// kind selects which action runs and how target and value are read
public final class ExpandableClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final Object value;

   public ExpandableClickListener(Object target, Object value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommentData model = (CommentData)this.target;
         CommentBinding2 itemBinding = (CommentBinding2)this.value;
         // toggles between showing and hiding the speech-recognition text
         if (!model.isShowingAsrText()) {
            // Example of a hidden panel with text "hi": the label becomes the hide-translation
            // string, the text is filled in, and both the layout and the label are made visible (0
            // is View.VISIBLE).
            if (!StringsKt.isBlank(model.getAudioText())) {
               itemBinding.asrShowHide.setText(itemBinding.asrShowHide.getContext().getString(R.string.story_details_comment_hide_translation));
               itemBinding.asrText.setText(model.getAudioText());
               View asrView = itemBinding.asrLayout;
               asrView.setVisibility(0);
               asrView = itemBinding.asrShowHide;
               asrView.setVisibility(0);
            } else {
               View asrView = itemBinding.asrLayout;
               asrView.setVisibility(8);
               asrView = itemBinding.asrShowHide;
               asrView.setVisibility(8);
            }
         } else if (!StringsKt.isBlank(model.getAudioText())) {
            itemBinding.asrShowHide.setText(itemBinding.asrShowHide.getContext().getString(R.string.story_details_comment_show_translation));
            itemBinding.asrText.setText(model.getAudioText());
            View asrView = itemBinding.asrLayout;
            asrView.setVisibility(8);
            asrView = itemBinding.asrShowHide;
            asrView.setVisibility(0);
         } else {
            View asrView = itemBinding.asrLayout;
            asrView.setVisibility(8);
            asrView = itemBinding.asrShowHide;
            asrView.setVisibility(8);
         }

         // The flag flips on every branch, blank text included. Two clicks on a blank comment
         // therefore return it to its starting state.
         model.setShowingAsrText(model.isShowingAsrText() ^ true);
         return;
      default:
         UserProfileDetailFragment detailFragment = (UserProfileDetailFragment)this.target;
         UserDetailModel detail = (UserDetailModel)this.value;
         // The event is logged before the callback is checked, so it is recorded even when there
         // is no parent callback.
         AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_qr_code", MapsKt.mapOf(new Pair<>("from", "profile")));
         ActionListener listener = detailFragment.getParentCallback();
         if (listener != null) {
            String username = detail.getUsername();
            String displayName = detail.getNickName();
            // A null nickname falls back to the username, so the same value is passed for both
            // names.
            if (displayName == null) {
               displayName = detail.getUsername();
            }

            listener.showAddFriend(username, displayName, detail.getShareLink(), detail.getQrCode());
         }

         // The fragment is dismissed whether or not a parent callback was present.
         detailFragment.dismiss();
      }
   }
}
