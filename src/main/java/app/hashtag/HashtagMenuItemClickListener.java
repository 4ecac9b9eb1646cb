/*
 * Handles choices from the hashtag overflow popup built in MenuClickListener. Item id 0 shares the
 * hashtag after logging an analytics event, and item id 2 unfollows the fragment's query. Any
 * other id is ignored.
 */
package app.hashtag;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.analytics.AnalyticsTracker;
import app.hashtag2.HashtagHomeModel;
import app.util.io.IoHelpers;
import com.amplitude.android.Amplitude;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class HashtagMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HashtagHomeModel model;
    public final HashtagFragment owner;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HashtagHomeModel model = this.model;
        HashtagFragment fragment = owner;
        int itemId = item.getItemId();
        if (itemId != 0) {
            if (itemId == 2) {
                fragment.unfollow(fragment.query);
            }
        } else if (model.getHashtag() != null && model.getShareLink() != null) {
            Amplitude client = AnalyticsTracker.getClient();
            Pair[] pairs = new Pair[1];
            // The logged hashtag property always carries a leading hash sign, whether or not the
            // query has one.
            String hashtag = IoHelpers.ensureHashPrefix(fragment.query);
            pairs[0] = new Pair<>("hashtag", hashtag);
            AnalyticsTracker.trackEvent(client, "share_hashtag", MapsKt.mutableMapOf(pairs));
            fragment.shareLink(model.getHashtag(), model.getShareLink());
        }
        // The click is always reported as not consumed, whichever item was chosen.
        return false;
    }

    public HashtagMenuItemClickListener(HashtagHomeModel model, HashtagFragment owner) {
        this.model = model;
        this.owner = owner;
    }
}
