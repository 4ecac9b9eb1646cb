package chatlist.ui;

import android.view.View;

import app.chatlist.NewChatListViewModel;
import app.ui.bindings.SearchFragmentBinding;
import player.ui.BindingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the new chat list for a result and scrolls it back to position 0.
 */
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
        // The binding is read and null-checked before each step, so this throws if it is null when
        // the runnable runs.
        SearchFragmentBinding binding = (SearchFragmentBinding) ((BindingFragment) newCreateChatFragment).binding;
        Intrinsics.checkNotNull(binding);
        View textView = binding.title;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        // `state` must be a `Result`. 0 is `View.VISIBLE` and 8 is `View.GONE`.
        textView.setVisibility(((NewChatListViewModel.ChatListResult.Result) chatListResult).showTitle ? 0 : 8);
        binding = (SearchFragmentBinding) ((BindingFragment) newCreateChatFragment).binding;
        Intrinsics.checkNotNull(binding);
        View constraintLayout = binding.searchBar;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clNoContent");
        constraintLayout.setVisibility(8);
        binding = (SearchFragmentBinding) ((BindingFragment) newCreateChatFragment).binding;
        Intrinsics.checkNotNull(binding);
        View recyclerView = binding.list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvChat");
        recyclerView.setVisibility(0);
        binding = (SearchFragmentBinding) ((BindingFragment) newCreateChatFragment).binding;
        Intrinsics.checkNotNull(binding);
        binding.list.q0(0);
    }
}
