/*
 * Starts a profile share. The click logs a "share_radio" analytics event with from = profile and
 * the current user id, then opens the share dialog through shareDialogNavigator with a ShareUser
 * built from that id and the title and link given to the constructor.
 */
package app.story4;

import android.view.View;

import app.analytics.AnalyticsTracker;
import com.amplitude.android.Amplitude;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.model2.ShareUser;
import app.navigation2.SettingsNavigator;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$title");
        Intrinsics.checkNotNullParameter(str2, "$link");
        Amplitude client = AnalyticsTracker.getClient();
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("from", "profile");
        Long currentUserId = userProfileFragment.getCurrentUserId();
        pairArr[1] = new Pair<>("user_id", currentUserId);
        // The event is sent before the navigator is checked, so it is recorded even when a missing
        // navigator makes the click throw.
        AnalyticsTracker.trackEvent(client, "share_radio", MapsKt.mutableMapOf(pairArr));
        SettingsNavigator settingsNavigator = userProfileFragment.shareDialogNavigator;
        if (settingsNavigator != null) {
            // Only the parent fragment manager and the ShareUser carry data; the other arguments
            // are null or false.
            settingsNavigator.filter(userProfileFragment.getParentFragmentManager(), null, null, new ShareUser(userProfileFragment.getCurrentUserId(), str, str2), null, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shareDialogNavigator");
            throw null;
        }
    }
}
