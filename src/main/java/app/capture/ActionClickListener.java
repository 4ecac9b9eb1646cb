/*
 * Click handler that, whatever its kind value, records an analytics event for opening a chat room
 * from the user page and then asks the owning fragment's navigator to show that room's messages.
 * The owner and model are stored untyped and cast only when a click arrives.
 */
package app.capture;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.navigation2.ResultNavigator;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.UserPageHomeModel;

/**
 * Needs a UserPageFragment and a UserPageHomeModel (kind 0 was PictureSelector's own lambda and is
 * dropped). A mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object model;
    public final int kind;

    public ActionClickListener(Object owner, Object model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default: {
                UserPageFragment fragment = (UserPageFragment) owner;
                UserPageHomeModel model = (UserPageHomeModel) this.model;

                // The event is sent before the navigator check, so it is recorded even when no
                // navigator is attached.
                AnalyticsTracker.trackEvent(
                        AnalyticsTracker.getClient(),
                        "open_chat_room",
                        kotlin.collections.MapsKt.mutableMapOf(
                                new kotlin.Pair<>("from", "userpage")
                        )
                );

                ResultNavigator navigator = fragment.getParentCallbacks();
                // With no parent callbacks, the click does nothing beyond the event.
                if (navigator != null) navigator.showMessage(model.getChatRoomId());
                break;
            }
        }
    }
}
