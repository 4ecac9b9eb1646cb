/*
 * Dispatches a click by kind. With 0, sign-in starts from a LoginActivity. With 1, a
 * UserProfileFragment is detached through its followingListNavigator. Any other value shows a
 * PopupMenu. target is cast to the type its kind expects, so whoever creates the listener must
 * pair them correctly, and each branch rejects a null target before using it.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.login.app.LoginActivity;

import app.ui.sheet.WebViewBottomSheet;

import app.story4.UserProfileFragment;

import app.navigation2.FragmentDetacher;

public final class MenuClickListener implements View.OnClickListener {
  public final Object target;
  public final int kind;

  public MenuClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter((LoginActivity) target, "this$0");
        LoginActivity activity = (LoginActivity) target;
        // The sign-in intent from the GoogleSignInClient returned by getAnalytics is launched
        // through the activity's launcher. The result therefore arrives in whatever callback that
        // launcher was registered with.
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultLauncher();
        GoogleSignInClient signInHelper = activity.getAnalytics();
        launcher.launch(signInHelper.getSignInIntent());
        break;
      }
      case 1: {
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        Intrinsics.checkNotNullParameter((UserProfileFragment) target, "this$0");
        UserProfileFragment destinationFragmentProvider = (UserProfileFragment) target;
        FragmentDetacher navigator = destinationFragmentProvider.followingListNavigator;
        // This works like ClickDispatcher: an unset navigator throws
        // UninitializedPropertyAccessException instead of detaching.
        if (navigator != null) {
          navigator.detach(destinationFragmentProvider.getParentFragmentManager(), destinationFragmentProvider);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("followingListNavigator");
          throw null;
        }
        break;
      }
      default: {
        WebViewBottomSheet.Companion companion = WebViewBottomSheet.Companion;
        Intrinsics.checkNotNullParameter((PopupMenu) target, "$popupMenu");
        PopupMenu popupMenu = (PopupMenu) target;
        // The menu shows against the anchor view it was built with, so this branch needs no view
        // of its own.
        popupMenu.show();
      }
    }
  }
}
