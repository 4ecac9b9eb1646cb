/*
 * One OnClickListener whose behavior is chosen by kind. With 0, a LoginActivity clicks its login
 * button. With 1, a UserProfileFragment's followingListNavigator detaches that fragment. Any other
 * value makes a WebView go back one page.
 */
package app.ui.listeners3;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.login.app.LoginActivity;

import app.story4.UserProfileFragment;

import app.navigation2.FragmentDetacher;

public final class ClickDispatcher implements View.OnClickListener {
  public final Object target;
  public final int kind;

  public ClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // target must match kind, because each branch casts it to a fixed type, and a mismatch throws
    // ClassCastException.
    switch (kind) {
      case 0: {
        Intrinsics.checkNotNullParameter((LoginActivity) target, "this$0");
        LoginActivity loginActivity = (LoginActivity) target;
        loginActivity.getLoginButton().callOnClick();
        break;
      }
      case 1: {
        Intrinsics.checkNotNullParameter((UserProfileFragment) target, "this$0");
        UserProfileFragment destinationFragmentProvider = (UserProfileFragment) target;
        FragmentDetacher navigator = destinationFragmentProvider.followingListNavigator;
        // A null navigator means the property was never set, and that case throws
        // UninitializedPropertyAccessException naming it instead of detaching.
        if (navigator != null) {
          navigator.detach(destinationFragmentProvider.getParentFragmentManager(), destinationFragmentProvider);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("followingListNavigator");
          throw null;
        }
        break;
      }
      default: {
        // The value is unused; the read only forces class initialization.
        WebView webView = (WebView) target;
        // Only this branch tolerates a null target by doing nothing; the other branches reject
        // null before using it.
        if (webView != null) {
          webView.goBack();
        }
        break;
      }
    }
  }
}
