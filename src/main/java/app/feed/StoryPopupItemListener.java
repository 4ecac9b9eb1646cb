/*
 * Handles popup menu items for a PublishStatusHolderCompact by item id. delete_story makes the
 * controller refresh the feed and repost_story makes it show progress; unmatched ids are left
 * alone. Every call returns false, leaving the pick reported as unconsumed.
 */
package app.feed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import tw.welvivel.miin.R;
import kotlin.jvm.internal.Intrinsics;

public final class StoryPopupItemListener implements PopupMenu.OnMenuItemClickListener {

    public final PublishStatusHolderCompact owner;

    public StoryPopupItemListener(PublishStatusHolderCompact holderCompact) {
        this.owner = holderCompact;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.delete_story) {
            this.owner.getController().refreshFeed();
        } else if (itemId == R.id.repost_story) {
            this.owner.getController().showProgress();
        }
        return false;
    }
}
