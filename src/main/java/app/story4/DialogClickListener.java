/*
 * Handles a click in the profile share dialog. With action 0 it shares the fragment's current
 * profile link, logs a "share_radio" analytics event and dismisses the dialog. The constructor
 * stores a target, an extra value and an action code, and onClick casts target and extra to the
 * types that action expects.
 */
package app.story4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import com.amplitude.android.Amplitude;
import kotlin.Pair;
import app.domain2.ProfileHomeModel;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import search.ui.TagViewHolder;

/**
 * target and extra are untyped. Action 0 needs a UserProfileFragment and its AlertDialog. Any
 * other action needs a TagViewHolder and a hashtag String.
 * The TagViewHolder branch was dropped: TagViewHolder now sets its click inline.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Only 0 has a branch, so any other value makes the
     * click do nothing.
     */
    public final int action;
    public final Object extra;
    public final Object target;

    public DialogClickListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.target;
                AlertDialog alertDialog = (AlertDialog) this.extra;
                UserProfileFragment.Companion companion = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                ProfileHomeModel profileHomeModel = userProfileFragment.getCurrentModel();
                // With no model loaded the method returns early: nothing is shared or logged, and
                // the dialog stays open.
                if (profileHomeModel != null) {
                    userProfileFragment.shareLink(profileHomeModel.getUsername(), profileHomeModel.getShareLink());
                    Amplitude client = AnalyticsTracker.getClient();
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair<>("from", "profile");
                    Long currentUserId = userProfileFragment.getCurrentUserId();
                    pairArr[1] = new Pair<>("user_id", currentUserId);
                    AnalyticsTracker.trackEvent(client, "share_radio", MapsKt.mutableMapOf(pairArr));
                    // The dialog is closed only after the share call and the analytics call have
                    // both run.
                    alertDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
