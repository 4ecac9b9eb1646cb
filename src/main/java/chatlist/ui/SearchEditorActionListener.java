package chatlist.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import app.chatlist.ChatListViewModel;
import app.chatlist.GetSearchList;
import app.ui.bindings.MainFragmentBinding;
import app.ui.util.FragmentExtensionsKt;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a chat-list search from the keyboard's search action.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ChatListFragment fragment;
    public final MainFragmentBinding binding;

    public SearchEditorActionListener(ChatListFragment f, MainFragmentBinding b) {

        this.fragment = f;
        this.binding = b;
    }
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        ChatListFragment fragment = this.fragment;
        MainFragmentBinding binding = this.binding;
        int companion = ChatListFragment.COMPANION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        // The keyboard is hidden for every editor action, not only for search.
        FragmentExtensionsKt.hideKeyboard(fragment.H4());

        boolean flag = false;
        // Only the search action is consumed. Returning false for other actions leaves them to the
        // `TextView`.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ChatListViewModel viewModel = fragment.getViewModel();
            String query = binding.searchInput.getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(query, "query");
            // State switches to `SearchState` before the search coroutine starts. The query is
            // passed as typed, even when it is empty.
            viewModel.state = ChatListViewModel.ChatListState.SearchState.INSTANCE;
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new GetSearchList(viewModel, query, null), 3);
            flag = true;
        }
        return flag;
    }
}
