package chatlist.ui;

import android.view.View;

import app.chatlist.ChatListViewModel;
import app.ui.bindings.MainFragmentBinding;
import player.ui.BindingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the list for a suggestion result and scrolls it back to position 0.
 */
public final class ContentUpdateRunnable implements Runnable {

    public final ChatListFragment fragment;
    public final ChatListViewModel.ChatResult state;

    public ContentUpdateRunnable(ChatListFragment f, ChatListViewModel.ChatResult s) {
        fragment = f;
        state = s;
    }

    @Override
    public final void run() {
        ChatListFragment fragment = this.fragment;
        ChatListViewModel.ChatResult state = this.state;
        // Reading and null-checking the binding before each step means this throws if the binding
        // is null when the runnable runs.
        MainFragmentBinding binding = (MainFragmentBinding)((BindingFragment)fragment).binding;
        Intrinsics.checkNotNull(binding);
        View view = binding.subtitle;
        Intrinsics.checkNotNullExpressionValue(view, "tvTitle");
        // `state` must be a `SuggestResult`; any other `ChatResult` throws `ClassCastException`.
        boolean showTitle = ((ChatListViewModel.ChatResult.SuggestResult)state).showTitle;
        view.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding = (MainFragmentBinding)((BindingFragment)fragment).binding;
        Intrinsics.checkNotNull(binding);
        view = binding.searchBar;
        Intrinsics.checkNotNullExpressionValue(view, "clNoContent");
        view.setVisibility(View.GONE);
        binding = (MainFragmentBinding)((BindingFragment)fragment).binding;
        Intrinsics.checkNotNull(binding);
        view = binding.list;
        Intrinsics.checkNotNullExpressionValue(view, "rvChat");
        view.setVisibility(View.VISIBLE);
        binding = (MainFragmentBinding)((BindingFragment)fragment).binding;
        Intrinsics.checkNotNull(binding);
        binding.list.q0(0);
    }
}
