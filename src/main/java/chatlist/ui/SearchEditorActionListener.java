/*
 * Editor action handler for the chat list's search field. The keyboard is hidden for every action.
 * Only the search action switches the view model to its search state and runs a search with the
 * field's text.
 */
package chatlist.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import app.chatlist.ChatListViewModel;
import app.ui.bindings.FragmentChatListBinding;
import app.ui.util.FragmentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ChatListFragment fragment;
    public final FragmentChatListBinding binding;

    public SearchEditorActionListener(ChatListFragment f, FragmentChatListBinding b) {

        this.fragment = f;
        this.binding = b;
    }
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        ChatListFragment fragment = this.fragment;
        FragmentChatListBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        FragmentExtensionsKt.hideKeyboard(fragment.requireActivity());

        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ChatListViewModel viewModel = fragment.getViewModel();
            String query = binding.etSearch.getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(query, "query");
            // The search state is set before the query runs.
            viewModel.setState(ChatListViewModel.ChatListState.SearchState.INSTANCE);
            viewModel.search(query);
            flag = true;
        }
        // true consumes the search action; false leaves every other action to default handling.
        return flag;
    }
}
