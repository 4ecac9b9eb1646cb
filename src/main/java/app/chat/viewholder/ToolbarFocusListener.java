/*
 * Hides the host's bottom navigation while the watched view has focus and shows it again when
 * focus leaves.
 */
package app.chat.viewholder;

import android.view.View;

import app.navigation2.PlayerNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarFocusListener implements View.OnFocusChangeListener {
    public final ChatRoomFragment owner;

    @Override
    public final void onFocusChange(View view, final boolean hasFocus) {
        final ChatRoomFragment chatRoomFragment = this.owner;
        final ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
        final PlayerNavigator activityHost = chatRoomFragment.getActivityHost();
        if (activityHost != null) {
            // The visibility flag is the inverse of hasFocus, so gaining focus passes false and
            // hides the bar; the second argument is always false.
            activityHost.setBottomNavigationVisible(!hasFocus, false);
        }
    }

    public ToolbarFocusListener(final ChatRoomFragment owner) {
        this.owner = owner;
    }
}
