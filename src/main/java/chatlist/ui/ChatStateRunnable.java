/*
 * Applies a NewChatListViewModel result to NewChatListFragment's views. The title follows the
 * result's showTitle flag, the no-content layout is hidden, and the list is shown and scrolled
 * back to its first item.
 */
package chatlist.ui;

import android.view.View;

import app.chatlist.NewChatListViewModel;
import tw.welvivel.miin.chat_list.databinding.FragmentNewChatListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChatStateRunnable implements Runnable{

    public final NewChatListFragment fragment;
    public final NewChatListViewModel.ChatListResult state;

    public ChatStateRunnable(NewChatListFragment f, NewChatListViewModel.ChatListResult s) {

        this.fragment = f;
        this.state = s;
    }

    @Override
    public final void run() {
        NewChatListFragment newCreateChatFragment = this.fragment;
        NewChatListViewModel.ChatListResult chatListResult = this.state;
        // The binding is re-read and checked before each view, so running after the view is
        // destroyed throws NullPointerException.
        FragmentNewChatListBinding binding = newCreateChatFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        View textView = binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        // 0 and 8 are View.VISIBLE and View.GONE. The state must be a Result; any other subtype
        // fails the cast.
        textView.setVisibility(((NewChatListViewModel.ChatListResult.Result) chatListResult).getShowTitle() ? 0 : 8);
        binding = newCreateChatFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        View constraintLayout = binding.clNoContent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clNoContent");
        constraintLayout.setVisibility(8);
        binding = newCreateChatFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        View recyclerView = binding.rvChat;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvChat");
        recyclerView.setVisibility(0);
        binding = newCreateChatFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // Scrolling to 0 makes fresh results start from the top instead of the old scroll
        // position.
        binding.rvChat.scrollToPosition(0);
    }
}
