package app.story4;

import android.view.View;

import app.analytics.AnalyticsTracker;
import dk.k_2;
import app.collections.c0_2;
import app.model2.ShareUser;
import app.navigation2.SettingsNavigator;
import rk.l_2;

/**
 * Logs a share_radio event, then opens the share dialog for the current user with the given title
 * and link.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final String link;
    public final UserProfileFragment profileFragment;
    public final String title;

    public ShareClickListener(UserProfileFragment userProfileFragment, String str, String str2) {
        this.profileFragment = userProfileFragment;
        this.title = str;
        this.link = str2;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment userProfileFragment = this.profileFragment;
        String str = this.title;
        String str2 = this.link;
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        l_2.g(userProfileFragment, "this$0");
        l_2.g(str, "$title");
        l_2.g(str2, "$link");
        a4.a_2 client = AnalyticsTracker.getClient();
        k_2[] pairArr = new k_2[2];
        pairArr[0] = new k_2<>("from", "profile");
        Long currentUserId = userProfileFragment.getCurrentUserId();
        pairArr[1] = new k_2<>("user_id", currentUserId);
        // The event is logged before the navigator is checked, so it is recorded even when the
        // share dialog then fails to open.
        AnalyticsTracker.trackEvent(client, "share_radio", c0_2.h(pairArr));
        SettingsNavigator settingsNavigator = userProfileFragment.shareDialogNavigator;
        if (settingsNavigator != null) {
            // Only the ShareUser payload, built from the current user id, title and link, is
            // supplied to the dialog.
            SettingsNavigator.DefaultImpls.show$default(settingsNavigator, userProfileFragment.Y3(), null, null, new ShareUser(userProfileFragment.getCurrentUserId(), str, str2), null, false, 52, null);
        } else {
            l_2.o("shareDialogNavigator");
            throw null;
        }
    }
}
