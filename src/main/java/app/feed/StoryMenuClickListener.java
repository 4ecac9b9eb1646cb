/*
 * Handles popup menu picks for a PublishStatusHolder. delete_story asks the holder's controller to
 * refresh the feed, repost_story asks it to show progress, and any other item is ignored.
 * Returning false reports every pick as not consumed.
 */
package app.feed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import tw.welvivel.miin.R;
import kotlin.jvm.internal.Intrinsics;

public final class StoryMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PublishStatusHolder owner;

    public StoryMenuClickListener(PublishStatusHolder holder) {
        this.owner = holder;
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
