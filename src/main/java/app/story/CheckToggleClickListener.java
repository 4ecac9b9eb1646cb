/*
 * Handles a tap on a row of the share-search list. The check icon is switched at once to the
 * opposite of the item's current selection, but the selection itself is not changed here. After
 * 250 ms a DeferredActionRunnable is posted on the row's root view with the view holder, the item
 * and the code 3.
 */
package app.story;

import android.view.View;

import app.listeners.DeferredActionRunnable;
import app.story2.ChatListItem;
import app.databinding.ShareSearchViewHolderBinding;
import tw.welvivel.miin.R;

public final class CheckToggleClickListener implements View.OnClickListener {
    public final ShareSearchViewHolderBinding binding;
    public final ChatListItem model;
    public final ControllerViewHolder holder;

    public CheckToggleClickListener(ChatListItem chatListItem, ShareSearchViewHolderBinding controllerBinding, ControllerViewHolder controllerViewHolder) {
        this.model = chatListItem;
        this.binding = controllerBinding;
        this.holder = controllerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChatListItem chatListItem = this.model;
        ShareSearchViewHolderBinding controllerBinding = this.binding;
        ControllerViewHolder controllerViewHolder = this.holder;
        // The item must be a ChatListItem.ChatModel, or this cast throws ClassCastException; a
        // selected item shows the unchecked icon and an unselected one shows the checked icon.
        if (((ChatListItem.ChatModel) chatListItem).isSelected()) {
            controllerBinding.ivCheck.setImageResource(R.drawable.ic_unchecked);
        } else {
            controllerBinding.ivCheck.setImageResource(R.drawable.ic_checked);
        }
        // The 250 ms delay lets the new icon draw before the deferred work runs on the UI thread.
        controllerBinding.getRoot().postDelayed(new DeferredActionRunnable(controllerViewHolder, chatListItem, 3), 250);
    }
}
