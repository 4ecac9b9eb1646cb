/*
 * Pull-to-refresh handler for the new chat list. With an empty search field it asks the view model
 * to refresh suggestions. Otherwise it only stops the refresh spinner, so pulling does not refresh
 * search results.
 */
package chatlist.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chatlist.NewChatListViewModel;
import tw.welvivel.miin.chat_list.databinding.FragmentNewChatListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NewChatListFragment fragment;
    public RefreshListener(NewChatListFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {

        NewChatListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentNewChatListBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        CharSequence text = binding.etSearch.getText();
        boolean empty;
        // Null text counts the same as empty text.
        if (text == null || text.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        if (empty) {
            NewChatListViewModel viewModel = fragment.getViewModel();
            viewModel.refreshSuggestList();
        } else {
            FragmentNewChatListBinding refreshBinding = fragment.getBinding();
            Intrinsics.checkNotNull(refreshBinding);
            // SwipeRefreshLayout keeps spinning after a pull until told otherwise, so this branch
            // switches it off itself.
            refreshBinding.refreshLayout.setRefreshing(false);
        }

    }
}
