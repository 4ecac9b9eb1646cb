package app.ui.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import r9.m_2;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.login.app.LoginActivity;

import q9.a_2;

import app.ui.sheet.WebViewBottomSheet;

import app.story4.UserProfileFragment;

import app.navigation2.FragmentDetacher;

/**
 * Same kind/target scheme as ClickDispatcher. Kind 1 behaves exactly like ClickDispatcher's kind
 * 1.
 */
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
        LoginActivity.Companion companion = LoginActivity.INSTANCE;
        Intrinsics.checkNotNullParameter((LoginActivity) target, "this$0");
        LoginActivity activity = (LoginActivity) target;
        // The launcher and sign-in helper are read from the activity on each click, not when the
        // listener is created.
        ActivityResultLauncher<Intent> launcher = activity.activityResultLauncher;
        a_2 signInHelper = (a_2) activity.analytics.getValue();
        final Context applicationContext = signInHelper.getApplicationContext();
        // The returned value selects the intent variant. A value of 0 throws NullPointerException
        // through throw null.
        switch (signInHelper.a()) {
          case 0:
            throw null;
          case 4: {
            GoogleSignInOptions googleSignInOptions = signInHelper.getApiOptions();
            launcher.launch(m_2.a(applicationContext, googleSignInOptions));
            break;
          }
          // Builds the same intent as case 4, but replaces its action with the APPAUTH_SIGN_IN
          // action before launching.
          case 3: {
            GoogleSignInOptions googleSignInOptions = signInHelper.getApiOptions();
            m_2.a.a("getFallbackSignInIntent()");
            final Intent signInIntent = m_2.a(applicationContext, googleSignInOptions);
            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            launcher.launch(signInIntent);
            break;
          }
          // Every other value, including unexpected ones, launches with the NO_IMPL action. Any
          // value except 0 therefore launches an intent.
          default: {
            final GoogleSignInOptions googleSignInOptions = signInHelper.getApiOptions();
            m_2.a.a("getNoImplementationSignInIntent()");
            final Intent signInIntent = m_2.a(applicationContext, googleSignInOptions);
            signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
            launcher.launch(signInIntent);
          }
        }
        break;
      }
      case 1: {
        UserProfileFragment.Companion companion = UserProfileFragment.COMPANION;
        Intrinsics.checkNotNullParameter((UserProfileFragment) target, "this$0");
        UserProfileFragment destinationFragmentProvider = (UserProfileFragment) target;
        FragmentDetacher navigator = destinationFragmentProvider.followingListNavigator;
        if (navigator != null) {
          navigator.detach(destinationFragmentProvider.getParentFragmentManager(), destinationFragmentProvider);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("followingListNavigator");
          throw null;
        }
        break;
      }
      // For any other kind, target must be the PopupMenu, which is shown. The clicked view is not
      // used.
      default: {
        WebViewBottomSheet.Companion companion = WebViewBottomSheet.COMPANION;
        Intrinsics.checkNotNullParameter((PopupMenu) target, "$popupMenu");
        PopupMenu popupMenu = (PopupMenu) target;
        popupMenu.show();
      }
    }
  }
}
