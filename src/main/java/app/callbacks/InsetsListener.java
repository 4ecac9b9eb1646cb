/*
 * Serves as a d9.r_2.a_2 that calls u() on each b_2. It also acts as an insets callback for a
 * ChatRoomFragment, showing or hiding the host's bottom navigation based on the insets returned
 * for mask 8.
 */
package app.callbacks;

import android.view.View;

import app.chat.viewholder.ChatRoomFragment;
import app.navigation2.PlayerNavigator;
import app.callbacks.b_2;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsListener implements d9.r_2.a_2, f1.t_2 {
    public final Object owner;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).u();
    }

    public InsetsListener(Object obj) {
        this.owner = obj;
    }

    @Override // f1.t_2
    public final f1.w0_2 c(View view, f1.w0_2 windowInsets) {
        ChatRoomFragment this$0 = (ChatRoomFragment) this.owner;
        ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        y0.b_2 insets = windowInsets.c(8);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        PlayerNavigator activityHost = this$0.getActivityHost();
        if (activityHost != null) {
            // Navigation is shown only when the d value of those insets is 0 and hidden otherwise;
            // with no activity host, nothing changes.
            activityHost.setBottomNavigationVisible(insets.d == 0, false);
        }
        // Returns the shared f1.w0_2.b instance rather than the incoming insets.
        return f1.w0_2.b;
    }
}
