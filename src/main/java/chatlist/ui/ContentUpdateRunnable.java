/*
 * Applies a ChatListViewModel suggestion result to ChatListFragment's views. Title visibility
 * follows showTitle, the no-content layout is hidden, and the list is shown and scrolled to its
 * first item.
 */
package chatlist.ui;

import android.view.View;

import app.chatlist.ChatListViewModel;
import app.ui.bindings.FragmentChatListBinding;
import player.ui.BindingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ContentUpdateRunnable implements Runnable {

    public final ChatListFragment fragment;
    public final ChatListViewModel.ChatListResult state;

    public ContentUpdateRunnable(ChatListFragment f, ChatListViewModel.ChatListResult s) {
        fragment = f;
        state = s;
    }

    @Override
    public final void run() {
        ChatListFragment fragment = this.fragment;
        ChatListViewModel.ChatListResult state = this.state;
        // The binding is fetched and checked before each view, so a destroyed view makes this
        // throw NullPointerException.
        FragmentChatListBinding binding = (FragmentChatListBinding)fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        View view = binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(view, "tvTitle");
        // The state must be a SuggestResult; any other subtype throws ClassCastException.
        boolean showTitle = ((ChatListViewModel.ChatListResult.SuggestResult)state).getShowTitle();
        view.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding = (FragmentChatListBinding)fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        view = binding.clNoContent;
        Intrinsics.checkNotNullExpressionValue(view, "clNoContent");
        view.setVisibility(View.GONE);
        binding = (FragmentChatListBinding)fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        view = binding.rvChat;
        Intrinsics.checkNotNullExpressionValue(view, "rvChat");
        view.setVisibility(View.VISIBLE);
        binding = (FragmentChatListBinding)fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // Resets the list to its first item so the new content is seen from the top.
        binding.rvChat.scrollToPosition(0);
    }
}
