package app.story;

import android.view.KeyEvent;
import android.widget.TextView;

import app.chat.share.SearchListCoroutine;
import app.chat.share.ShareChatViewModel;
import app.ui.util.FragmentExtensionsKt;
import databinding.ChatBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ShareSearchDialog dialog;

    public SearchEditorActionListener(ShareSearchDialog shareSearchDialog) {
        this.dialog = shareSearchDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ShareSearchDialog shareSearchDialog = this.dialog;
        int stable = ShareSearchDialog.STABLE;
        // The keyboard is hidden on every editor action, including ones that are not handled.
        FragmentExtensionsKt.hideKeyboard(shareSearchDialog.H4());
        boolean handled = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH. Only that action starts the search with the field's
        // current text and returns true. Other actions return false.
        if (actionId == 3) {
            ShareChatViewModel viewModel = shareSearchDialog.getViewModel();
            h3.a_2 binding = shareSearchDialog.binding;
            String query = ((ChatBinding) binding).etSearch.getText().toString();
            t5.b_2.g(a0.a_2.g(viewModel), null, null, new SearchListCoroutine(viewModel, query, null), 3);
            handled = true;
        }
        return handled;
    }
}
