package chatlist.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chatlist.NewChatListViewModel;
import app.chatlist.RefreshSuggestList;
import app.ui.bindings.SearchFragmentBinding;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh reloads suggestions only while the search field is empty.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NewChatListFragment fragment;
    public RefreshListener(NewChatListFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {

        NewChatListFragment fragment = this.fragment;
        NewChatListFragment.Companion companion = NewChatListFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SearchFragmentBinding binding = (SearchFragmentBinding)fragment.binding;
        Intrinsics.checkNotNull(binding);
        CharSequence text = binding.searchInput.getText();
        boolean empty;
        // Null text counts as empty.
        if (text == null || text.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        if (empty) {
            NewChatListViewModel viewModel = fragment.getViewModel();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshSuggestList(viewModel, null), 3);
        } else {
            SearchFragmentBinding refreshBinding = (SearchFragmentBinding)fragment.binding;
            Intrinsics.checkNotNull(refreshBinding);
            // During a search there is nothing to refresh, so the indicator is stopped at once
            // rather than left spinning.
            refreshBinding.refreshLayout.setRefreshing(false);
        }

    }
}
