/*
 * Dispatches popup menu clicks for an audio feed item by item id, passing the user or story id of
 * the holder's current model to its controller.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AudioFeedViewHolder owner;

    public MenuItemClickListener(AudioFeedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AudioFeedViewHolder holder = this.owner;
        switch (item.getItemId()) {
            // The model is read when the click happens, so the ids come from whatever the holder
            // is bound to at that moment.
            case 0 -> holder.getController().onUserPhotoClick(holder.getModel().userId);
            case 1 ->
                {
                    holder.getController().onStoryMenuClick(holder.getModel().storyId);
                }
            case 2 ->
                {
                    holder.getController().onUserMenuClick(holder.getModel().userId);
                }
            default -> {
            }
        }

        // True is returned for every id, including ids outside 0 to 2 that do nothing.
        return true;
    }
}
