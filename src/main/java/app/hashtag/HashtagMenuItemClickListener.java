package app.hashtag;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.analytics.AnalyticsClient;
import app.analytics.AnalyticsTracker;
import app.hashtag2.HashtagHomeModel;
import app.share.ShareTextHelper;

public final class HashtagMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HashtagHomeModel model;
    public final HashtagFragment owner;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HashtagHomeModel model = this.model;
        HashtagFragment fragment = owner;
        int itemId = item.getItemId();
        // Id 0 is share and 2 is unfollow, as added in MenuClickListener. Other ids are ignored.
        if (itemId != 0) {
            if (itemId == 2) {
                fragment.unfollow(fragment.query);
            }
        } else if (model.hashtag != null && model.shareLink != null) {
            AnalyticsClient client = AnalyticsTracker.getClient();
            dk.k_2[] pairs = new dk.k_2[1];
            String hashtag = ShareTextHelper.toHashtag(fragment.query);
            pairs[0] = new dk.k_2<>("hashtag", hashtag);
            // The analytics event is logged before the share starts.
            AnalyticsTracker.logEvent(client, "share_hashtag", ek.c0_2.h(pairs));
            fragment.shareLink(model.hashtag, model.shareLink);
        }
        // Returns false for every item.
        return false;
    }

    public HashtagMenuItemClickListener(HashtagHomeModel model, HashtagFragment owner) {
        this.model = model;
        this.owner = owner;
    }
}
