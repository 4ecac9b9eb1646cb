/*
 * Handles editor actions in the share search field. The keyboard is hidden for every action. Only
 * the IME search action (3) launches a SearchListCoroutine in the view model's scope with the
 * field's current text. That action reports the event as handled; any other action returns false,
 * so the default editor handling still runs.
 */
package app.story;

import android.view.KeyEvent;
import android.widget.TextView;

import app.chat.share.SearchListCoroutine;
import app.chat.share.ShareChatViewModel;
import app.ui.util.FragmentExtensionsKt;
import tw.welvivel.miin.story.databinding.ShareSearchDialogBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ShareSearchDialog dialog;

    public SearchEditorActionListener(ShareSearchDialog shareSearchDialog) {
        this.dialog = shareSearchDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ShareSearchDialog shareSearchDialog = this.dialog;
        int stable = ShareSearchDialog.DEFAULT_INDEX;
        FragmentExtensionsKt.hideKeyboard(shareSearchDialog.requireActivity());
        boolean handled = false;
        if (actionId == 3) {
            ShareChatViewModel viewModel = shareSearchDialog.getViewModel();
            ShareSearchDialogBinding binding = shareSearchDialog.getBinding();
            // The query is read from the field when the action fires, including an empty string
            // when nothing was typed.
            String query = binding.etSearch.getText().toString();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchListCoroutine(viewModel, query));
            handled = true;
        }
        return handled;
    }
}
