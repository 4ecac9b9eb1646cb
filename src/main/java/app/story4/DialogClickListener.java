package app.story4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import dk.k_2;
import app.domain2.ProfileHomeModel;
import app.collections.c0_2;
import rk.l_2;
import search.ui.TagViewHolder;

/**
 * target and extra are untyped. Action 0 needs a UserProfileFragment and its AlertDialog. Any
 * other action needs a TagViewHolder and a hashtag String.
 */
public final class DialogClickListener implements View.OnClickListener {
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
                l_2.g(userProfileFragment, "this$0");
                l_2.g(alertDialog, "$alertDialog");
                ProfileHomeModel profileHomeModel = userProfileFragment.currentModel;
                // With no model loaded, the click does nothing and the dialog stays open.
                if (profileHomeModel != null) {
                    userProfileFragment.shareLink(profileHomeModel.username, profileHomeModel.shareLink);
                    a4.a_2 client = AnalyticsTracker.getClient();
                    k_2[] pairArr = new k_2[2];
                    // Logs the same share_radio event as ShareClickListener, tagged "from profile"
                    // with the current user id.
                    pairArr[0] = new k_2<>("from", "profile");
                    Long currentUserId = userProfileFragment.getCurrentUserId();
                    pairArr[1] = new k_2<>("user_id", currentUserId);
                    AnalyticsTracker.trackEvent(client, "share_radio", c0_2.h(pairArr));
                    // The dialog is dismissed only after the share has started and the event has
                    // been logged.
                    alertDialog.dismiss();
                    return;
                }
                return;
            default:
                TagViewHolder tagViewHolder = (TagViewHolder) this.target;
                String str = (String) this.extra;
                int i = TagViewHolder.DEFAULT_VALUE;
                l_2.g(tagViewHolder, "this$0");
                l_2.g(str, "$hashtag");
                tagViewHolder.controller.onHashtagClick(str);
                return;
        }
    }
}
