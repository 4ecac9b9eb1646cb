/*
 * Closes the microphone panel on touch by hiding microphoneLayout and showing the host's bottom
 * navigation again. This reverses the voice button listener, which shows the same layout and hides
 * the navigation.
 */
package app.chat.viewholder;

import android.view.MotionEvent;
import android.view.View;

import app.navigation2.PlayerNavigator;

import app.ui.binding.MicrophoneBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MicrophoneTouchListener implements View.OnTouchListener {
    public final MicrophoneBinding binding;
    public final ChatRoomFragment owner;

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final MicrophoneBinding binding = this.binding;
        final ChatRoomFragment chatRoomFragment = this.owner;
        final ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
        final View microphoneLayout = binding.microphoneLayout;
        Intrinsics.checkNotNullExpressionValue(microphoneLayout, "microphoneLayout");
        // 8 is View.GONE, so the hidden panel takes no space in the layout.
        microphoneLayout.setVisibility(8);
        final PlayerNavigator activityHost = chatRoomFragment.getActivityHost();
        // Without a host only the panel is hidden and the navigation is left as it is.
        if (activityHost != null) {
            activityHost.setBottomNavigationVisible(true, false);
        }
        // The event's action is never checked, so any touch event, including the first down,
        // closes the panel; returning true consumes the touch.
        return true;
    }

    public MicrophoneTouchListener(final MicrophoneBinding binding, final ChatRoomFragment owner) {
        this.binding = binding;
        this.owner = owner;
    }
}
