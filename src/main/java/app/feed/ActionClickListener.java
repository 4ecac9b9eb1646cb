package app.feed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ListAdapter;

import app.analytics.AnalyticsTracker;
import app.following.list.UserModel;
import app.notification.base.NotificationItem;
import app.post.CreateStoryFragment;
import app.post.DismissDialogListener;
import app.post.PositiveDialogClick;
import app.post.binding.PostDetailBinding;
import app.story.StoryViewHolder;
import app.story2.PrivateModel;
import app.ui.Alert;
import app.ui.AlertButton;
import app.ui.AlertListener;
import app.ui.dialog.BaseDialogFragment;
import app.ui.listeners.StoryBaseModel;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.UserPageHomeModel;
import player.ui.ImageViewFragment;
import following.FollowingViewHolder;
import notification.ui.CommentNotificationViewHolder;
import kotlin.Pair;
import kotlin.text.StringsKt;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

/**
 * One click handler shared by several screens. Kind decides how owner and data are cast, so a pair
 * that does not match its kind throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final Object owner;
   public final Object data;
   public final int kind;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ControllerViewHolder holder = (ControllerViewHolder)this.owner;
            StoryBaseModel storyModel = (StoryBaseModel)this.data;
            // Both checks throw if owner or model is null, before any navigation happens.
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(storyModel, "$model");
            holder.controller.onModelClick(storyModel);
            break;
         case 1:
            FollowingViewHolder followingHolder = (FollowingViewHolder)this.owner;
            UserModel userModel = (UserModel)this.data;
            int followingDefault = FollowingViewHolder.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(followingHolder, "this$0");
            Intrinsics.checkNotNullParameter(userModel, "$model");
            followingHolder.controller.openUser(userModel.userId);
            break;
         case 2:
            CommentNotificationViewHolder notificationHolder = (CommentNotificationViewHolder)this.owner;
            NotificationItem notification = (NotificationItem)this.data;
            int notificationDefault = CommentNotificationViewHolder.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(notificationHolder, "this$0");
            Intrinsics.checkNotNullParameter(notification, "$data");
            notificationHolder.controller.onNotificationClick(notification);
            break;
         case 3:
            PostDetailBinding binding = (PostDetailBinding)this.owner;
            CreateStoryFragment storyFragment = (CreateStoryFragment)this.data;
            CreateStoryFragment.Factory storyCompanion = CreateStoryFragment.Companion;
            Intrinsics.checkNotNullParameter(binding, "$this_with");
            Intrinsics.checkNotNullParameter(storyFragment, "this$0");
            CharSequence caption = binding.captionInput.getText();
            Intrinsics.checkNotNullExpressionValue(caption, "getText(...)");
            // Nothing entered yet: close without asking
            if (caption.length() == 0) {
               String audioPath = storyFragment.audioPath;
               // A null or blank audio path counts as no audio.
               if (audioPath == null || StringsKt.isBlank(audioPath)) {
                  ListAdapter imageAdapter = storyFragment.imageAdapter;
                  if (imageAdapter == null) {
                     // Throws if the image adapter was never set.
                     Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                     throw null;
                  }

                  Collection currentList = imageAdapter.d.f;
                  Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                  // Closes without a prompt only when caption, audio and images are all empty.
                  if (currentList.isEmpty()) {
                     storyFragment.closePosting(false, false);
                     return;
                  }
               }
            }

            // Reached when anything was entered. With no alert listener set, the click does
            // nothing.
            AlertListener alertListener = storyFragment.alertListener;
            if (alertListener != null) {
               String title = storyFragment.getString(R.string.story_posting_discard_story_alert);
               String content = storyFragment.getString(R.string.story_posting_discard_story_alert_content);
               String discardText = storyFragment.getString(R.string.discard);
               Intrinsics.checkNotNullExpressionValue(discardText, "getString(...)");
               PositiveDialogClick discardClick = new PositiveDialogClick(storyFragment);
               AlertButton discardButton = new AlertButton(discardText, discardClick);
               String cancelText = storyFragment.getString(R.string.cancel);
               Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
               DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
               alertListener.showAlert(
                  new Alert(title, content, discardButton, new AlertButton(cancelText, dismissListener), 16)
               );
            }
            break;
         case 4:
            PrivateModel parentStory = (PrivateModel)this.owner;
            StoryViewHolder storyHolder = (StoryViewHolder)this.data;
            int storyDefault = StoryViewHolder.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(parentStory, "$parentStory");
            Intrinsics.checkNotNullParameter(storyHolder, "this$0");
            a4.a_2 client = AnalyticsTracker.getClient();
            Pair[] properties = new Pair[]{
               new Pair<>("from", "reply"),
               new Pair<>("story_id", parentStory.storyId),
               new Pair<>("user_id", parentStory.authorId)
            };
            // The event is tracked before the story opens, with the parent story's id and author
            // as properties.
            AnalyticsTracker.trackEvent(client, "open_story", ek.c0_2.h(properties));
            storyHolder.controller.openStory(parentStory.storyId);
            break;
         // Every kind other than 0 to 4 lands here and expects a UserPageFragment owner.
         default:
            Fragment userPageFragment = (UserPageFragment)this.owner;
            UserPageHomeModel homeModel = (UserPageHomeModel)this.data;
            UserPageFragment.Companion userPageCompanion = UserPageFragment.Companion;
            Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
            Intrinsics.checkNotNullParameter(homeModel, "$model");
            FragmentActivity activity = userPageFragment.getActivity();
            // Only an AppCompatActivity host can show the dialog; any other host ignores the
            // click.
            FragmentActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity)activity : null;
            if (appCompatActivity != null) {
               ImageViewFragment.Companion imageViewCompanion = ImageViewFragment.Companion;
               BaseDialogFragment dialog = ImageViewFragment.Companion.newInstance(null, homeModel.getCover(), R.drawable.bg_channel_default, null);
               FragmentManager manager = appCompatActivity.getSupportFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
               dialog.showDialog(manager);
            }
      }
   }

   public ActionClickListener(Object owner, Object data, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.data = data;
   }
}
