/*
 * Handles a click by dispatching on kind, casting the stored owner and data to the pair of types
 * that branch expects. Kind 1 asks a following-list row's controller to remove the follower whose
 * id the row's user model holds, and every other kind opens an image dialog showing a user page's
 * cover. The casts and the Kotlin null checks throw when owner or data do not match the branch, so
 * the constructor's three arguments must be given together.
 */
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
import app.story.StoryViewHolder;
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

public final class ActionClickListener implements View.OnClickListener {
   public final Object owner;
   public final Object data;
   /**
    * Selects the branch in onClick: 1 for follower removal, any other value for the cover viewer.
    */
   public final int kind;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 1:
            FollowingViewHolder followingHolder = (FollowingViewHolder)this.owner;
            UserModel userModel = (UserModel)this.data;
            int followingDefault = FollowingViewHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter(followingHolder, "this$0");
            Intrinsics.checkNotNullParameter(userModel, "$model");
            followingHolder.getController().onRemoveFollowerClick(userModel.getUserId());
            break;
         default:
            Fragment userPageFragment = (UserPageFragment)this.owner;
            UserPageHomeModel homeModel = (UserPageHomeModel)this.data;
            UserPageFragment.Companion userPageCompanion = UserPageFragment.Companion;
            Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
            Intrinsics.checkNotNullParameter(homeModel, "$model");
            FragmentActivity activity = userPageFragment.getActivity();
            // Only an AppCompatActivity supplies the support fragment manager used to show the
            // dialog, so when the fragment has no such activity the click does nothing.
            FragmentActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity)activity : null;
            if (appCompatActivity != null) {
               ImageViewFragment.Companion imageViewCompanion = ImageViewFragment.Companion;
               // Builds the viewer from the model's cover together with the bg_channel_default
               // drawable.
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
