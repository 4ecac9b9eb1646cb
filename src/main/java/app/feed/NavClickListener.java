/*
 * Dispatches a click by the kind given at construction. Kind 0 treats target as a
 * PublishStatusHolder and asks its controller to show progress. Any other kind treats target as a
 * HomeActivity and sets its bottom sheet behavior to state 5. A target whose type does not match
 * the kind throws ClassCastException.
 */
package app.feed;

import android.view.View;

import tw.welvivel.miin.home.app.HomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public NavClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((PublishStatusHolder) this.target, "this$0");
                ((PublishStatusHolder) this.target).getController().showProgress();
                return;
            }
            default: {
                HomeActivity.Companion companion = HomeActivity.Companion;
                Intrinsics.checkNotNullParameter((HomeActivity) this.target, "this$0");
                ((HomeActivity) this.target).getBottomSheetBehavior().setState(5);
                return;
            }
        }
    }
}
