/*
 * Reacts to focus changes on the chat list's search field, but only while the field is empty.
 * Gaining focus shows the cancel text and hides the new-chat icon, and losing focus does the
 * reverse. Either way the view model returns to its normal state and its searching flag follows
 * focus. With text in the field nothing changes, so the search UI stays as it was.
 */
package chatlist.ui;

import android.view.View;

import java.util.Objects;

import app.chatlist.ChatListViewModel;
import app.ui.bindings.FragmentChatListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final FragmentChatListBinding binding;
    public final ChatListFragment fragment;
    public SearchFocusListener(FragmentChatListBinding b, ChatListFragment f) {

        binding = b;
        fragment = f;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        FragmentChatListBinding binding = this.binding;
        ChatListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        CharSequence text = binding.etSearch.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        boolean empty = text.length() <= 0;

        if(empty) {

            View cancel = binding.tvCancel;
            Intrinsics.checkNotNullExpressionValue(cancel, "tvCancel");
            cancel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

            View clear = binding.iconNewChat;
            Intrinsics.checkNotNullExpressionValue(clear, "iconNewChat");
            clear.setVisibility(hasFocus ? View.GONE :  View.VISIBLE);

            ChatListViewModel viewModel = fragment.getViewModel();
            ChatListViewModel.ChatListState.NormalState state = ChatListViewModel.ChatListState.NormalState.INSTANCE;
            Objects.requireNonNull(viewModel);
            // The normal state is set on focus gain as well as on focus loss.
            viewModel.setState(state);
            fragment.getViewModel().setSearching(hasFocus);
        }
    }
}
