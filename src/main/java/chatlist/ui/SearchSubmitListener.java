/*
 * Editor action handler for the new chat list's search field. The keyboard is hidden for every
 * action, and only the search action requests the search list for the field's current text.
 */
package chatlist.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Objects;

import app.chatlist.NewChatListViewModel;
import tw.welvivel.miin.chat_list.databinding.FragmentNewChatListBinding;
import app.ui.util.FragmentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    public final NewChatListFragment fragment;
    public final FragmentNewChatListBinding binding;

    public SearchSubmitListener(NewChatListFragment f, FragmentNewChatListBinding b) {

        this.fragment = f;
        this.binding = b;
    }
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        NewChatListFragment fragment = this.fragment;
        FragmentNewChatListBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        FragmentExtensionsKt.hideKeyboard(fragment.requireActivity());
        boolean handled = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH.
        if (actionId == 3) {
            NewChatListViewModel viewModel = fragment.getViewModel();
            String keyword = binding.etSearch.getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(keyword, "query");
            viewModel.getSearchList(keyword);
            handled = true;
        }

        // true consumes the search action; any other action returns false for default handling.
        return handled;
    }
}
