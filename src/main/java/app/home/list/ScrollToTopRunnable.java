/*
 * Sets the activity's bottom sheet to state 5 when run, after a null check on the captured
 * activity.
 */
package app.home.list;

import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.home.app.HomeActivity;

public final class ScrollToTopRunnable implements Runnable {
   public final HomeActivity activity;

   public ScrollToTopRunnable(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      HomeActivity activity = this.activity;
      HomeActivity.Companion companion = HomeActivity.Companion;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The state is written directly on each run, whatever the sheet's current state is.
      activity.getBottomSheet().setState(5);
   }
}
