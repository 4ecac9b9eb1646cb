// Google Sign-In internals (GoogleSignInClient.getSignInIntent: zbm, availability switch) that MenuClickListener kind 0 called; it now calls the public getSignInIntent()
import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import r9.m_2;
import rk.l_2;
import q9.a_2;
        LoginActivity.Companion companion = LoginActivity.INSTANCE;
        l_2.g((LoginActivity) target, "this$0");
        /**
         * The sign-in intent built below goes out through the activity's result launcher, so its
         * result reaches the callback registered with that launcher, not this listener.
         */
        ActivityResultLauncher<Intent> launcher = activity.activityResultLauncher;
        a_2 signInHelper = (a_2) activity.analytics.getValue();
        final Context applicationContext = signInHelper.getApplicationContext();
        /**
         * The value of signInHelper.a() picks the intent: cases 0 and 4 launch it as built, and
         * case 3 gives it another action before launching.
         */
        switch (signInHelper.a()) {
          case 0:
          case 4: {
            GoogleSignInOptions googleSignInOptions = signInHelper.getApiOptions();
            launcher.launch(m_2.a(applicationContext, googleSignInOptions));
          case 3: {
            GoogleSignInOptions googleSignInOptions = signInHelper.getApiOptions();
            m_2.a.a("getFallbackSignInIntent()");
            final Intent signInIntent = m_2.a(applicationContext, googleSignInOptions);
            // The options and application context are the same as for cases 0 and 4; only the
            // intent's action differs.
            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            launcher.launch(signInIntent);
            final GoogleSignInOptions googleSignInOptions = signInHelper.getApiOptions();
            m_2.a.a("getNoImplementationSignInIntent()");
            final Intent signInIntent = m_2.a(applicationContext, googleSignInOptions);
            signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
            launcher.launch(signInIntent);
        break;
        // This branch serves the profile screen, whose fragment is the click target.
        UserProfileFragment.Companion companion = UserProfileFragment.COMPANION;
        l_2.g((UserProfileFragment) target, "this$0");
          navigator.detach(destinationFragmentProvider.Y3(), destinationFragmentProvider);
          l_2.o("followingListNavigator");
          throw null;
        break;
      default: {
        // The default branch serves the web view bottom sheet's popup menu, so its target is cast
        // to PopupMenu.
        WebViewBottomSheet.Companion companion = WebViewBottomSheet.COMPANION;
        l_2.g((PopupMenu) target, "$popupMenu");
      }
    }
  }
}
