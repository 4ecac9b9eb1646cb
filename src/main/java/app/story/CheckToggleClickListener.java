package app.story;

import android.view.View;

import app.listeners.DeferredActionRunnable;
import app.story2.ChatListItem;
import databinding.ControllerBinding;
import tw.welvivel.miin.R;

public final class CheckToggleClickListener implements View.OnClickListener {
    public final ControllerBinding binding;
    public final ChatListItem model;
    public final ControllerViewHolder holder;

    public CheckToggleClickListener(ChatListItem chatListItem, ControllerBinding controllerBinding, ControllerViewHolder controllerViewHolder) {
        this.model = chatListItem;
        this.binding = controllerBinding;
        this.holder = controllerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChatListItem chatListItem = this.model;
        ControllerBinding controllerBinding = this.binding;
        ControllerViewHolder controllerViewHolder = this.holder;
        // chatListItem must be a ChatModel. The icon flips at once from the current checked value.
        // This method never changes the model itself.
        if (((ChatListItem.ChatModel) chatListItem).checked) {
            controllerBinding.ivCheck.setImageResource(R.drawable.ic_unchecked);
        } else {
            controllerBinding.ivCheck.setImageResource(R.drawable.ic_checked);
        }
        // The action with code 3 is posted 250 ms later on the root view, so the new icon shows
        // first.
        controllerBinding.root.postDelayed(new DeferredActionRunnable(controllerViewHolder, chatListItem, 3), 250);
    }
}
